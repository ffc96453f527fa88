package com.vp.speedalert;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Mutable state for one map screen. All lists start empty, and selectedId starts at -1.
 */
public class MapSession {
    public final ArrayList<SignBitmaps> tiles;

    public final ArrayList<Integer> indexes;

    public final ArrayList<org.osmdroid.views.overlay.Marker> markers;
    public final ArrayList<Long> ids;
    public ViewHost controller;
    public CountDatabase database;
    public org.osmdroid.views.MapView mapView;
    public OnCloseListener layerManager;
    public PopupWindow popupWindow;
    public MarkerClickListener infoWindow;
    public OverlayUpdateTask currentMarker;
    public long selectedId;
    public ArrayList<Long> timestamps;
    public View.OnClickListener clickListener;

    public MapSession() {
        // The map view, layer manager, current marker and click listener start null. Callers must
        // check them before use.
        this.mapView = null;
        this.layerManager = null;
        this.currentMarker = null;
        this.selectedId = -1L;
        this.tiles = new ArrayList<>();
        this.indexes = new ArrayList<>();
        this.markers = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.timestamps = new ArrayList<>();
        this.clickListener = null;
    }
}
