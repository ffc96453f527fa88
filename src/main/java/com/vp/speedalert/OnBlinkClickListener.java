/*
 * Callback that BlinkTask invokes with the blinking view on each colour change.
 */
package com.vp.speedalert;

import android.view.View;

public interface OnBlinkClickListener {
    public void onClick(View v);
}
