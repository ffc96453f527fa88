/*
 * Mutable state for a map overlay screen, all held in public fields: the map, host, click and
 * close listeners, database, icon cache lists, marker lists, the running loader, the selected
 * marker and its id, and a popup.
 */
package com.vp.speedalert;

import android.view.View;
import android.widget.PopupWindow;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;

public class MapOverlayState {

    public View.OnClickListener clickListener = null;

    public MapView mapView = null;

    public ViewHost host;

    public OnCloseListener closeListener;

    public CountDatabase database;

    public final ArrayList<MarkerIconFactory> icons = new ArrayList<>();
    public final ArrayList<Integer> iconKeys = new ArrayList<>();
    public final ArrayList<Marker> overlays = new ArrayList<>();
    public final ArrayList<Long> overlayIds = new ArrayList<>();
    public OverlayLoader currentTask = null;
    public Marker selectedOverlay = null;
    public long selectedId = -1;

    public PopupWindow popupWindow;
}
