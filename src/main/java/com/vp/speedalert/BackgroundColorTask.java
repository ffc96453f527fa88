/*
 * Runnable that sets a captured view's background to a captured color and redraws it, swallowing
 * any exception from either call.
 */
package com.vp.speedalert;

import android.view.View;

public class BackgroundColorTask implements Runnable {
    private final View view;
    private final int color;

    public BackgroundColorTask(View view, int color) {
        this.view = view;
        this.color = color;
    }

    @Override
    public void run() {
        try {
            this.view.setBackgroundColor(color);
            this.view.invalidate();
        } catch (Exception e) {
        }
    }
}
