package com.vp.speedalert;

import android.content.Context;
import android.view.View;

/**
 * Takes overlay views and receives ready, tap and pause events from a map.
 */
public interface MapHost {
    void addOverlayView(View view);
    TileInfoOverlay getOverlay();
    Context getContext();
    void onMapReady();
    boolean onMapTap(org.osmdroid.views.overlay.Marker marker, org.osmdroid.views.MapView map);
    void onMapPaused();
}
