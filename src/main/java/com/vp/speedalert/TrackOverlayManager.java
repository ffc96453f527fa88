/*
 * Manages speed-sign markers on an osmdroid map backed by a CountDatabase. It loads markers for
 * the visible area on a background thread, highlights a group of selected points, and deletes
 * single points or whole selections from both the database and the map. Markers are tracked in the
 * parallel lists markers and ids, with the selected group in selectedIds and the chosen point in
 * selectedId. Icons come from a cache keyed by sign type and heading, and each marker's snippet
 * holds delimited fields, with heading at index 2 and type at index 3.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class TrackOverlayManager extends MapSession implements PlaybackControls, MapHost2 {

    public TrackOverlayManager(Context context, ViewHost viewHost, MapView map, OnCloseListener listener) {
        host = viewHost;
        // The database opened here stays open until release closes it.
        database = new CountDatabase(context);
        mapView = map;
        closeListener = listener;
        markerClickListener = new MarkerClickListener(this);
    }

    /**
     * Shows a centred transparent popup that holds the 0 and 1 ConfirmEraseDialog variants side by
     * side; a touch outside dismisses it, and PopupDismissListener is told when it closes.
     */
    private void showPopup(Context context) {
        popupWindow = new TransparentPopup(context);
        ConfirmEraseDialog endDialog = new ConfirmEraseDialog(this, context, 0);
        ConfirmEraseDialog wholeDialog = new ConfirmEraseDialog(this, context, 1);
        SplitPanelLayout layout = new SplitPanelLayout(context, endDialog, wholeDialog);
        popupWindow.setContentView(layout);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mapView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    public void clearSelection() {
        // Clears the selection: -1 marks that no point is chosen, and a fresh list drops every
        // grouped id.
        selectedId = -1L;
        selectedIds = new ArrayList<>();
    }

    /**
     * Removes the chosen point from the database, the map and both parallel lists, then gives
     * every other selected marker its small icon again.
     */
    @Override
    public void deleteSelected(View view) {
        long id = selectedId;
        List<Overlay> overlays = mapView.getOverlays();
        database.deleteSectionPoint(id);
        // selectedId must have a marker in ids; if there is no match, indexOf gives -1 and
        // markers.get below throws IndexOutOfBoundsException.
        int index = ids.indexOf(id);
        Marker marker = markers.get(index);
        overlays.remove(marker);
        markers.remove(index);
        // ids.remove(index) takes an int and removes by position, while selectedIds.remove(id)
        // takes a long, which is boxed to Long and removes by value.
        ids.remove(index);
        selectedIds.remove(id);
        mapView.invalidate();
        selectedId = -1L;

        Context context = view.getContext();
        Resources resources = context.getResources();

        // Selected ids with no marker are skipped; the others go back to their small tile.
        for (long timestamp : selectedIds) {
            index = ids.indexOf(timestamp);
            if (index >= 0) {
                marker = markers.get(index);
                String[] parts = splitTrackData(marker);
                String heading = parts[2];
                String type = parts[3];
                SignBitmaps tile = getTileFor(context, type, heading);
                BitmapDrawable drawable = new BitmapDrawable(resources, tile.small);
                marker.setIcon(drawable);
            }
        }
    }

    @Override
    public void update() {
        // The previous update is cancelled before a new one starts for the map's current bounding
        // box (isRunning is only true while it handles one point, so it is not asked first).
        OverlayUpdateTask previous = updateTask;
        if (previous != null) {
            try {
                previous.cancel();
                // Polls every 10 ms until the cancelled task reports it is not running; an
                // interruption or any other exception ends the wait early, and the new task starts
                // anyway.
                while (updateTask.isRunning()) {
                    Thread.sleep(10);
                }
            } catch (Exception ignored) {
            }
        }
        // The new task gets the bounding box as it is at this moment, so any later panning needs
        // another call to update.
        updateTask = new OverlayUpdateTask(this, mapView.getBoundingBox());
        new Thread(updateTask).start();
    }

    @Override
    public void deleteSection() {
        List<Overlay> overlays = mapView.getOverlays();
        // Every id in selectedIds is deleted from the database, even when it has no marker on the
        // map.
        for (long timestamp : selectedIds) {
            database.deleteSectionPoint(timestamp);
            int index = ids.indexOf(timestamp);
            // Removing by the same index keeps markers and ids aligned.
            if (index > -1) {
                overlays.remove(markers.get(index));
                markers.remove(index);
                ids.remove(index);
            }
        }
        // Afterwards nothing is selected: the group list is replaced and selectedId is set to -1.
        selectedIds = new ArrayList<>();
        mapView.invalidate();
        selectedId = -1L;
    }

    /**
     * With more than two ids selected and the chosen point on the map, a type-0 point opens the
     * erase popup and any other type does nothing; in every other case erase variant 1 is
     * confirmed directly. For example, three selected points on a type-0 sign show the popup,
     * while two selected points go straight to confirm.
     */
    @Override
    public void applyEdit(Context context) {
        if (selectedIds.size() > 2) {
            int index = ids.indexOf(selectedId);
            if (index >= 0) {
                Marker marker = markers.get(index);
                String[] segments = splitTrackData(marker);
                // The type is read from snippet field 3 as a long; a non-numeric field throws
                // NumberFormatException.
                long type = Long.parseLong(segments[3]);
                if (type == 0L) {
                    showPopup(context);
                }
                return;
            }
        }
        ConfirmEraseDialog dialog = new ConfirmEraseDialog(this, context, 1);
        dialog.confirm();
    }

    @Override
    public void cancelEdit(Context context) {
        // A null markers list means nothing has been loaded yet, so there is nothing to reset or
        // reload.
        if (markers == null) {
            return;
        }
        // Selection and selectedIds are reset before the background load starts.
        selectedId = -1L;
        selectedIds = new ArrayList<>();
        // BitmapLoader runs on its own thread, so this method returns before the icons are
        // reloaded.
        new Thread(new BitmapLoader(this)).start();
    }

    @Override
    public TrackOverlayManager getOverlayManager() {
        return this;
    }

    @Override
    public Context getContext() {
        return host.getContext();
    }

    // Bitmaps are cached per (type, heading) pair
    protected SignBitmaps getTile(Context context, int type, int heading) {
        // Example: type 1 and heading 120 give key 1120.
        int key = type * 1000 + heading;
        // tileKeys and tiles are parallel lists searched with a linear indexOf; a miss appends to
        // both at the same index. Keys stay distinct only while the heading is between 0 and 999.
        int index = tileKeys.indexOf(key);
        if (index > -1) {
            return tiles.get(index);
        }
        SignBitmaps tile = new SignBitmaps(context, type, heading);
        tiles.add(tile);
        tileKeys.add(key);
        return tile;
    }

    @Override
    public org.osmdroid.util.GeoPoint getLastPosition() {
        return database.newestSectionPoint();
    }

    @Override
    public void release() {
        // Once the database is closed, the methods here that query it must not be called again.
        database.close();
    }

    /**
     * Does nothing; starting an edit needs no work in this manager.
     */
    @Override
    public void startEdit(Context context, View view) {
    }

    /**
     * Both snippet fields are parsed as ints; non-numeric text throws NumberFormatException.
     */
    protected SignBitmaps getTileFor(Context context, String typeValue, String headingValue) {
        int type = Integer.parseInt(typeValue);
        int heading = Integer.parseInt(headingValue);
        return getTile(context, type, heading);
    }

    /**
     * Gives every selected marker its large tile and raises it above the other overlays, then
     * calls the registered click listener with a null view and redraws the map.
     */
    public void refreshOverlays(Context context) {
        Resources resources = context.getResources();
        List<Overlay> overlays = mapView.getOverlays();

        // Each entry in selectedIds is shown with its pressed icon.
        for (long timestamp : selectedIds) {
            int index = ids.indexOf(timestamp);
            if (index >= 0) {
                Marker marker = markers.get(index);
                String[] parts = splitTrackData(marker);
                String heading = parts[2];
                String type = parts[3];
                SignBitmaps tile = getTileFor(context, type, heading);
                BitmapDrawable drawable = new BitmapDrawable(resources, tile.large);
                marker.setIcon(drawable);
                // Move the marker to the top of the overlay stack
                int found = overlays.indexOf(marker);
                // osmdroid draws the last overlay in the list last; a marker that is not in the
                // overlay list is left out rather than added.
                if (found >= 0) {
                    overlays.remove(found);
                    overlays.add(marker);
                }
            }
        }

        View.OnClickListener listener = clickListener;
        if (listener != null) {
            // onClick receives null here, so the listener must not rely on its view argument.
            listener.onClick(null);
        }
        mapView.invalidate();
    }

    protected String[] splitTrackData(Marker overlay) {
        String data = overlay.getSnippet();
        // The snippet is split using StringConstants.strings[10] as a regular expression; callers
        // read indexes 2 and 3, so a snippet with fewer fields makes those reads throw.
        return data.split(StringConstants.strings[10]);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
