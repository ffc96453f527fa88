package com.vp.speedalert;

import android.widget.PopupWindow;

/**
 * Forwards a popup's dismissal to the owner's clearSelection.
 */
public class DismissListener implements PopupWindow.OnDismissListener {
    private final MapHost owner;

    public DismissListener(MapHost owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.clearSelection();
    }
}
