package com.vp.speedalert;

import android.content.Context;
import android.view.View;

/**
 * A map controller whose selection can be edited, applied or cancelled, updated and released.
 */
public interface PlaybackControls {
    org.osmdroid.util.GeoPoint getLastPosition();
    void applyEdit(Context context);
    void setOnClickListener(View.OnClickListener itemClickListener);
    void cancelEdit(Context context);
    void release();
    void startEdit(Context context, View view);
    void update();
}
