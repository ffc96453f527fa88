package com.vp.speedalert;

import android.content.Context;
import android.view.View;

/**
 * Receives the chosen level, marker taps, the end of a selection and of a marker load from a map.
 */
public interface MapHost {
    void onLevelClick(View view);
    TileInfoOverlay getOverlay();
    Context getContext();
    void clearSelection();
    boolean onMapTap(org.osmdroid.views.overlay.Marker marker, org.osmdroid.views.MapView map);
    void onMarkersLoaded();
}
