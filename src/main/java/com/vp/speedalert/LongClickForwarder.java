/*
 * Passes each long click to target.onViewLongClick. It returns false, so the event is not consumed
 * and a normal click can still follow.
 */
package com.vp.speedalert;

import android.view.View;

class LongClickForwarder implements View.OnLongClickListener {

    private final MainScreen target;

    public LongClickForwarder(MainScreen target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        target.onViewLongClick(v);
        return false;
    }
}
