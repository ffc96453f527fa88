package com.vp.speedalert;

import android.view.View;

/**
 * Any click calls owner.openSectionsMap (the sections map). The clicked view is ignored.
 */
public class ButtonClickListener2 implements View.OnClickListener {
    private final MainScreen owner;

    public ButtonClickListener2(MainScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openSectionsMap();
    }
}
