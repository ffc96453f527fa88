package com.vp.speedalert;

import android.view.View;

public class ClickDelegate implements View.OnClickListener {
    private final MainScreen handler;

    public ClickDelegate(MainScreen handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Forwards every click, with its view, to MainScreen.onViewClick.
        handler.onViewClick(v);
    }
}
