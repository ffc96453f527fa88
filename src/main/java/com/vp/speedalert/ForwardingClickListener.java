/*
 * Click listener that calls target.confirm() on every click, whichever view was clicked.
 */
package com.vp.speedalert;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener {
    private final ConfirmEraseDialog target;

    public ForwardingClickListener(ConfirmEraseDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.confirm();
    }
}
