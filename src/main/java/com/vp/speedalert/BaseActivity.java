package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Messenger;

import java.util.ArrayList;

/**
 * Base holding shared UI and service-binding state. The lint check for an activity missing from
 * the manifest is suppressed.
 */
@SuppressLint("Registered")
public class BaseActivity extends Activity {

    protected boolean enabled;
    protected boolean loading;
    protected Resources resources;
    protected AppSettings settings;
    protected WaitDialogController waitDialog;
    protected Bitmap background, icon;
    protected Messenger serviceMessenger;
    protected Messenger clientMessenger;
    protected ArrayList<ViewRefs> viewRefs;
    protected LayoutViews views;
    protected RecordService boundService;
    protected boolean bound;
    protected ServiceConnection connection;

    /**
     * Starts enabled and not loading, with no client messenger and no wait dialog.
     */
    public BaseActivity() {
        this.loading = false;
        this.enabled = true;
        this.clientMessenger = null;
        this.waitDialog = null;
    }
}
