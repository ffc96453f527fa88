package com.vp.speedalert;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    private final MainScreen screen;

    public ResetClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click. A confirmed reset calls screen.onReset.
        ResetDbDialog dialog = new ResetDbDialog(screen.getContext());
        //pour dialog box , avec un callback quand l'action est validée
        dialog.setCallback(screen::onReset);
        dialog.show();
    }
}
