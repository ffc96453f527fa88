package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.List;

/**
 * Map overlay handling the selection of stored markers, their deletion and the
 * popup used to change their level.
 */
public class TileInfoOverlay extends MapOverlayState implements PlaybackControls, MapHost {

    /**
     * Helper built around this overlay. It is set first, before host and database are assigned.
     */
    protected final MapOverlayListener markerClickListener;

    /**
     * Opens a CountDatabase on the host's context; release closes it.
     */
    public TileInfoOverlay(ViewHost host, MapView mapView, OnCloseListener closeListener) {
        this.markerClickListener = new MapOverlayListener(this);
        this.host = host;
        this.database = new CountDatabase(host.getContext());
        this.mapView = mapView;
        this.closeListener = closeListener;
    }

    /** Clears the selection. */
    @Override
    public void clearSelection() {
        selectedOverlay = null;
        // -1 marks "no selected id", the same value onLevelClick restores.
        selectedId = -1;
    }

    @Override
    public void onMarkersLoaded() {
        host.redrawMap();
    }

    /** Cancels the running loader and starts a new one for the visible area. */
    @Override
    public void update() {
        // Cancels a running loader before replacing it, so only the newest bounding box keeps
        // loading. Errors from cancel are ignored so a new load always starts.
        if (currentTask != null) {
            try {
                currentTask.cancel();
            } catch (Exception e) {
                // Ignored.
            }
        }
        // The visible box is captured now; the loader runs on its own plain thread, not the UI
        // thread.
        currentTask = new OverlayLoader(this, mapView.getBoundingBox());
        new Thread(currentTask).start();
    }

    @Override
    public TileInfoOverlay getOverlay() {
        return this;
    }

    /** Deletes the selected marker from the database, then removes it from the map. */
    @Override
    public void applyEdit(Context context) {
        // Needs a current selection. Field 0 of the data string is the record id.
        String[] values = splitFields(selectedOverlay);
        long id = Long.parseLong(values[0]);
        database.deletePosition(id);
        // overlays and overlayIds are parallel lists. The index is read before any removal, and
        // both lists are cut at that same index so they stay aligned.
        int index = overlays.indexOf(selectedOverlay);
        mapView.getOverlays().remove(selectedOverlay);
        mapView.invalidate();
        overlays.remove(index);
        overlayIds.remove(index);
        selectedOverlay = null;
    }

    /** Restores the normal icon of the selected marker and clears the selection. */
    @Override
    public void cancelEdit(Context context) {
        if (selectedOverlay == null) {
            return;
        }
        String[] values = splitFields(selectedOverlay);
        // Field 1 is the speed and field 2 the heading; both must parse as int.
        int speed = Integer.parseInt(values[1]);
        MarkerIconFactory icon = getTileIcon(context, speed, Integer.parseInt(values[2]));
        selectedOverlay.setIcon(new BitmapDrawable(context.getResources(), icon.normalIcon));
        selectedOverlay = null;
    }

    /**
     * Sets the selected level on the selected marker and updates the database.
     * (@see #startEdit)
     */
    @Override
    public void onLevelClick(View v) {
        // The clicked view's tag must be an Integer holding the chosen level.
        int level = (Integer) v.getTag();
        Context context = v.getContext();
        String[] data = splitFields(selectedOverlay);
        long id = Long.parseLong(data[0]);
        // The database is updated first; the in-memory data string is then rebuilt to match.
        database.updateSpeed(id, level);
        selectedOverlay.setIcon(new BitmapDrawable(context.getResources(),
                getTileIcon(context, level, Integer.parseInt(data[2])).normalIcon));
        String sep = StringConstants.strings[10];
        // Rebuilt with the same separator so splitFields still yields id, level, field 2. For
        // example, id 12 with level 3 gives "12", sep, "3", sep, then field 2.
        selectedOverlay.setSnippet(data[0] + sep + level + sep + data[2]);
        mapView.invalidate();
        // Needs the popup opened by startEdit; it is dropped after dismissal.
        popupWindow.dismiss();
        popupWindow = null;
        selectedOverlay = null;
        selectedId = -1;
    }

    @Override
    public Context getContext() {
        return host.getContext();
    }

    @Override
    public boolean onMapTap(Marker item, MapView mapView) {
        Context context = mapView.getContext();
        Resources resources = context.getResources();
        String itemId = splitFields(item)[0];
        // An empty first field means the item has no record id. Tapping it zooms in instead of
        // selecting.
        if (itemId == null || itemId.isEmpty()) {
            // Item without an id: zoom in around its bounds.
            BoundingBox bounds = item.getBounds();
            // Zoom centre: the item's south edge, midway between its east and west edges.
            double lat = bounds.getLatSouth();
            double lon = (bounds.getLonEast() + bounds.getLonWest()) / 2.0;
            BoundingBox current = this.mapView.getBoundingBox();
            // A quarter of the visible span each way gives a box half as large, about a 2x zoom. A
            // 0.8° tall view gives halfLat 0.2, so the target is 0.4° tall.
            double halfLat = Math.abs((current.getLatNorth() - current.getLatSouth()) / 4.0);
            double halfLon = Math.abs((current.getLonEast() - current.getLonWest()) / 4.0);
            BoundingBox target = new BoundingBox();
            // Latitudes are clamped to ±90; longitudes are wrapped once into ±180.
            target.set(clampLatitude(lat + halfLat), wrapLongitude(lon + halfLon),
                    clampLatitude(lat - halfLat), wrapLongitude(lon - halfLon));
            this.mapView.zoomToBoundingBox(target, true);
            selectedOverlay = null;
            this.mapView.invalidate();
            return true;
        }

        Marker marker = findItem(splitFields(item)[0]);

        if (selectedOverlay != null) {
            // A second tap on the selected marker is not consumed (returns false).
            if (selectedOverlay == marker) {
                return false;
            }
            // Reset the previous selection
            String[] oldData = splitFields(selectedOverlay);
            // Returns the previous selection to its normal icon before the new one is pressed.
            Drawable icon = new BitmapDrawable(resources,
                    getTileIcon(context, Integer.parseInt(oldData[1]), Integer.parseInt(oldData[2])).normalIcon);
            selectedOverlay.setIcon(icon);
            this.mapView.invalidate();
        }

        selectedOverlay = marker;
        selectedId = Long.parseLong(splitFields(item)[0]);
        Drawable icon = new BitmapDrawable(resources,
                getTileIcon(context, Integer.parseInt(splitFields(item)[1]), Integer.parseInt(splitFields(item)[2])).pressedIcon);
        marker.setIcon(icon);

        List<Overlay> items = mapView.getOverlays();
        // Moving the marker to the end of the map's overlay list draws it above the others.
        int markerIndex = items.indexOf(marker);
        if (markerIndex >= 0) {
            items.remove(markerIndex);
            items.add(marker);
        }
        if (clickListener != null) {
            // The listener is always called with a null view.
            clickListener.onClick(null);
        }
        this.mapView.invalidate();
        return true;
    }

    /** The newest stored position, or null. */
    @Override
    public org.osmdroid.util.GeoPoint getLastPosition() {
        return database.newestPosition();
    }

    /** Closes the database. */
    @Override
    public void release() {
        database.close();
    }

    /** Shows the level selector popup centered on the given view. */
    @Override
    public void startEdit(Context context, View v) {
        String[] data = splitFields(selectedOverlay);
        Drawable icon = new BitmapDrawable(context.getResources(),
                getTileIcon(context, Integer.parseInt(data[1]), Integer.parseInt(data[2])).normalIcon);
        selectedOverlay.setIcon(icon);

        // A first level of -1 means no levels. The icon was already reset to normal and no popup
        // opens.
        int[] levels = SettingsStore.loadLimitLevels(context).shownSpeeds;
        if (levels[0] == -1) {
            return;
        }

        popupWindow = new TransparentPopup(context);
        NumberButtonRow row = new NumberButtonRow(context, levels, new OverlayClickForwarder(this));
        popupWindow.setContentView(row);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new DismissListener(this));
    }

    protected MarkerIconFactory getTileIcon(Context context, int speed, int heading) {
        // Cache key is speed*1000+heading. Keys stay distinct only while heading is within 0..999:
        // (3,42) gives 3042, but (2,1000) and (3,0) both give 3000. icons and iconKeys are
        // parallel lists.
        int key = speed * 1000 + heading;
        int index = iconKeys.indexOf(key);
        if (index > -1) {
            return icons.get(index);
        } else {
            MarkerIconFactory icon = new MarkerIconFactory(context, speed, heading);
            icons.add(icon);
            iconKeys.add(key);
            return icon;
        }
    }

    /** Locate the on-map overlay with a given id. */
    protected Marker findItem(String id) {
        // The id must be numeric or parseLong throws; an unknown id returns null.
        int index = overlayIds.indexOf(Long.parseLong(id));
        return index > -1 ? overlays.get(index) : null;
    }

    /** Serialized overlay fields: a single stored string joining values on the separator. */
    protected String[] splitFields(Marker item) {
        // String.split treats the separator as a regex and drops trailing empty fields.
        return item.getSnippet().split(StringConstants.strings[10]);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Limits latitude to the valid range -90..90.
     */
    private double clampLatitude(double latitude) {
        if (latitude > 90) return 90;
        if (latitude < -90) return -90;
        return latitude;
    }

    private double wrapLongitude(double longitude) {
        // Wraps a single turn: 190 becomes -170. Inputs beyond ±540 stay out of range.
        if (longitude > 180) return longitude - 360;
        if (longitude < -180) return longitude + 360;
        return longitude;
    }

}
