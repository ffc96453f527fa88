package com.vp.speedalert;

import android.app.Dialog;
import android.view.View;

public class DismissingClickListener implements View.OnClickListener {

    private final MapHost2 host;
    private final Dialog dialog;

    public DismissingClickListener(MapHost2 host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the host runs with the dialog already closed.
        dialog.dismiss();
        host.deleteSelected(v);
    }
}
