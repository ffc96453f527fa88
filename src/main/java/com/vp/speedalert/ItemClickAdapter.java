package com.vp.speedalert;

import android.view.View;

public class ItemClickAdapter extends ControllerHolder implements ItemClickListener {
    public ItemClickAdapter(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onItemClick(View view, int color) {
        // Passes the view and colour unchanged to the activity.
        callbacks.onColorChange(view, color);
    }
}
