/*
 * Passes each checked change to host.onSwitchChecked with only the button, so isChecked is dropped
 * and the host must read the state itself.
 */
package com.vp.speedalert;

import android.widget.CompoundButton;

public class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {

    private final MainScreen host;

    public CheckedChangeForwarder(MainScreen host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        host.onSwitchChecked(buttonView);
    }
}
