/*
 * Base activity that declares the state shared by its subclasses: resources, settings, service
 * messengers and connection, row view references, icons and a wait dialog controller. It has no
 * behaviour of its own; the constructor only sets the initial flags.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Messenger;

import java.util.ArrayList;

@SuppressLint("Registered")
public class BaseActivity extends Activity {

    protected boolean recognitionAvailable;
    protected boolean suppressNextUpdate;
    protected Resources res;
    protected AppSettings settings;
    protected WaitDialogController pendingTask;
    protected Bitmap selectedIcon, unselectedIcon;
    protected Messenger serviceMessenger;
    protected Messenger replyMessenger;
    protected ArrayList<ViewRefs> rows;
    protected LayoutViews views;
    protected SettingsBinder settingsBinder;
    protected boolean settingsChanged;
    protected ServiceConnection serviceConnection;

    /**
     * Starts with recognitionAvailable set and no update suppressed, with no reply messenger and no wait dialog.
     */
    public BaseActivity() {
        // False and null are already the Java defaults for these fields; only recognitionAvailable
        // differs from its default.
        this.suppressNextUpdate = false;
        this.recognitionAvailable = true;
        this.replyMessenger = null;
        this.pendingTask = null;
    }
}
