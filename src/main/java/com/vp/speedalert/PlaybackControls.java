package com.vp.speedalert;

import android.content.Context;
import android.view.View;

/**
 * A controller attached to a view that can be paused, resumed, stopped and reset.
 */
public interface PlaybackControls {
    d5.e_2 current();
    void pause(Context context);
    void setOnClickListener(View.OnClickListener itemClickListener);
    void resume(Context context);
    void stop();
    void attach(Context context, View view);
    void reset();
}
