package com.vp.speedalert;

import android.view.View;

class ResetMapClickListener implements View.OnClickListener {

    private final MainScreen screen;

    public ResetMapClickListener(MainScreen screen) {

        this.screen = screen;

    }

    @Override
    public void onClick(View view) {

        // A fresh dialog is built on each click. clearCache runs only after the second confirmation.
        ResetMapDialog dialog = new ResetMapDialog(screen.getContext());

        dialog.setListener(screen::clearCache);

        dialog.show();

    }

}
