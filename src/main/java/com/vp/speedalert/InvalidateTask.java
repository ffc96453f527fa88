/*
 * Runnable that asks one view to redraw and drops any exception the invalidate call throws.
 */
package com.vp.speedalert;

import android.view.View;

public class InvalidateTask implements Runnable {
    private final View view;

    public InvalidateTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            this.view.invalidate();
        } catch (Exception e) {
        }
    }
}
