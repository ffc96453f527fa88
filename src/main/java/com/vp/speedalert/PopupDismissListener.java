/*
 * When the popup window is dismissed, this listener clears the host's selection through
 * clearSelection.
 */
package com.vp.speedalert;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final MapHost2 host;

    public PopupDismissListener(MapHost2 host) {

        this.host = host;

    }

    @Override
    public void onDismiss() {

        host.clearSelection();

    }

}
