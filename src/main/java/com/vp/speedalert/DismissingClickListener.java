package com.vp.speedalert;

import android.app.Dialog;
import android.view.View;

public class DismissingClickListener implements View.OnClickListener {

    private final MapHost2 action;
    private final Dialog dialog;

    public DismissingClickListener(MapHost2 action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the action runs with the dialog already closed.
        dialog.dismiss();
        action.deleteSelected(v);
    }
}
