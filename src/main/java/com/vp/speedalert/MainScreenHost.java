/*
 * Gives access to the Context and Activity plus busy, status, refresh and ready signals.
 */
package com.vp.speedalert;

import android.app.Activity;
import android.content.Context;

public interface MainScreenHost {
    Context getContext();
    void setBusy(boolean val);
    void showStatus(boolean val, String err);
    void refresh();
    void onReady();
    Activity getActivity();
}
