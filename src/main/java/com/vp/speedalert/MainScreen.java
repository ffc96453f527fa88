/*
 * Extends MainScreenHost with the main screen's callbacks. These include click, long-click, check,
 * seek and switch handlers, permission and service-binding events, and message handling. It also
 * gives access to settings, resources, the bound service messenger, the icon bitmap, the layout
 * binding and the map screens, so one implementation serves as both host and controller.
 */
package com.vp.speedalert;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import java.util.ArrayList;

public interface MainScreen extends MainScreenHost {
    Bitmap getIcon(boolean selected);
    void openSectionsMap();
    LayoutViews getBinding();
    void openPositionsMap();
    void sendUpdate();
    void onNoOp();
    void onViewClick(View v);
    void onViewLongClick(View v);
    void onRepeatTypeClick(View v);
    void refreshPermissionState();
    void clearServiceMessenger();
    void setRows(ArrayList<ViewRefs> rows);
    void onPermissionRequest(boolean granted);
    void onCheckChanged(CompoundButton button);
    void onSeekChanged(SeekBar seekBar, int position);
    void onSwitchChecked(CompoundButton button);
    AppSettings getSettings();
    Resources getResourcesCompat();
    void clearCache();
    boolean handleMessage(Message msg);
    void markChanged();
    void onReset();

    void onServiceBound(IBinder service);
}
