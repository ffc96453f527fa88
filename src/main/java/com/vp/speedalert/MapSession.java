/*
 * Mutable holder for one map screen's state: the map view, a database handle, a popup window,
 * listeners, an update task, selection fields, and lists of tiles, tile keys, markers and ids. The
 * four lists are final and start empty, so they can be cleared but not replaced; selectedIds is
 * not final.
 */
package com.vp.speedalert;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class MapSession {
    public final ArrayList<SignBitmaps> tiles;

    public final ArrayList<Integer> tileKeys;

    public final ArrayList<org.osmdroid.views.overlay.Marker> markers;
    public final ArrayList<Long> ids;
    /**
     * The constructor never sets host, database, popupWindow or markerClickListener, so they start
     * null by default.
     */
    public ViewHost host;
    public CountDatabase database;
    public org.osmdroid.views.MapView mapView;
    public OnCloseListener closeListener;
    public PopupWindow popupWindow;
    public MarkerClickListener markerClickListener;
    public OverlayUpdateTask updateTask;
    public long selectedId;
    public ArrayList<Long> selectedIds;
    public View.OnClickListener clickListener;

    public MapSession() {
        // The map view, close listener, update task and click listener start null. Callers must
        // check them before use.
        this.mapView = null;
        this.closeListener = null;
        this.updateTask = null;
        // selectedId starts at -1.
        this.selectedId = -1L;
        this.tiles = new ArrayList<>();
        this.tileKeys = new ArrayList<>();
        this.markers = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.selectedIds = new ArrayList<>();
        this.clickListener = null;
    }
}
