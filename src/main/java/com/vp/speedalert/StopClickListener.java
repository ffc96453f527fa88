/*
 * Click listener that calls target.stopSession() on every click, whichever view was clicked.
 */
package com.vp.speedalert;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    private final ConnectionCallbacks target;

    public StopClickListener(ConnectionCallbacks target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.stopSession();
    }
}
