/*
 * Forwards each blink click to the callbacks' vitButtonOnClignote handler, passing the clicked
 * view.
 */
package com.vp.speedalert;

import android.view.View;

public class BlinkButtonListener extends ControllerHolder implements OnBlinkClickListener {
    public BlinkButtonListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View v) {
        callbacks.vitButtonOnClignote(v);
    }
}
