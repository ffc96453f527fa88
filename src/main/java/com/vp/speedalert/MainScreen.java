package com.vp.speedalert;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import java.util.ArrayList;

/**
 * The full main-screen contract. It adds click, settings, control-change, message and
 * service-binding handlers to the host callbacks.
 */
public interface MainScreen extends MainScreenHost {
    Bitmap captureBitmap(boolean keepState);
    void onStopRequested();
    LayoutViews getLayoutViews();
    void onStartRequested();
    void onSettingsChanged();
    void onMenuRequested();
    void clClick(View v);
    void clLongClick(View v);
    void clType(View v);
    void updateDisplay();
    void onDismissed();
    void setViewRefs(ArrayList<ViewRefs> viewList);
    void setEnabledState(boolean isEnabled);
    void onCheckboxToggled(CompoundButton button);
    void onSeekBarChanged(SeekBar seekBar, int position);
    void onSwitchToggled(CompoundButton button);
    AppSettings getSettings();
    Resources resources();
    void onStart2();
    boolean onServiceMessage(Message msg);
    void refreshState();

    void onBind(IBinder service);
}
