package com.vp.speedalert;

import android.view.View;

class ResetMapClickListener implements View.OnClickListener {

    private final MainScreen screen;

    public ResetMapClickListener(MainScreen screen) {

        this.screen = screen;

    }

    @Override
    public void onClick(View view) {

        // A fresh dialog is built on each click. resetMap runs only after the second confirmation.
        ResetMapDialog dialog = new ResetMapDialog(screen.getScreenContext());

        dialog.setListener(screen::resetMap);

        dialog.show();

    }

}
