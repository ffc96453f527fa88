package com.vp.speedalert;

import android.view.View;

/**
 * Any click is forwarded to onVoiceClick on the held callbacks.
 */
public class ActionClickListener2 extends ControllerHolder implements View.OnClickListener {

    public ActionClickListener2(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View view) {
        callbacks.onVoiceClick();
    }

}
