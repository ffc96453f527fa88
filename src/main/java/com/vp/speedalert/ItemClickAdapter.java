package com.vp.speedalert;

import android.view.View;

public class ItemClickAdapter extends ControllerHolder implements ItemClickListener {
    public ItemClickAdapter(ActivityCallbacks activity) {
        super(activity);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the view and position unchanged to the activity.
        callbacks.onChildChanged(view, position);
    }
}
