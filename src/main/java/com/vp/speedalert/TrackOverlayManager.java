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

/**
 * markers and ids are parallel lists: ids.get(i) names markers.get(i), so every removal must hit
 * both at the same index.
 */
public class TrackOverlayManager extends MapSession implements PlaybackControls, MapHost2 {

    public TrackOverlayManager(Context context, ViewHost ctrl, MapView d2, OnCloseListener closeListener) {
        controller = ctrl;
        database = new CountDatabase(context);
        mapView = d2;
        layerManager = closeListener;
        infoWindow = new MarkerClickListener(this);
    }

    /**
     * Popup offers ConfirmEraseDialog in modes 0 and 1, centred on the map; an outside touch
     * closes it.
     */
    private void showPopup(Context context) {
        popupWindow = new TransparentPopup(context);
        ConfirmEraseDialog deleteDialog = new ConfirmEraseDialog(this, context, 0);
        ConfirmEraseDialog resetDialog = new ConfirmEraseDialog(this, context, 1);
        SplitPanelLayout layout = new SplitPanelLayout(context, deleteDialog, resetDialog);
        popupWindow.setContentView(layout);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mapView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    public void reset() {
        selectedId = -1L;
        timestamps = new ArrayList<>();
    }

    @Override
    public void deleteSelected(View navigateButton) {
        // Precondition: selectedId must be in ids. If not, indexOf gives -1 and markers.get
        // throws.
        long id = selectedId;
        List<Overlay> overlays = mapView.getOverlays();
        // Removed from the database first, then from the map overlays and both parallel lists.
        database.deleteSectionPoint(id);
        int index = ids.indexOf(id);
        Marker marker = markers.get(index);
        overlays.remove(marker);
        markers.remove(index);
        ids.remove(index);
        timestamps.remove(id);
        mapView.invalidate();
        selectedId = -1L;

        Context context = navigateButton.getContext();
        Resources resources = context.getResources();

        // The remaining entries get their normal icon back.
        for (long timestamp : timestamps) {
            index = ids.indexOf(timestamp);
            if (index >= 0) {
                marker = markers.get(index);
                String[] parts = splitTrackData(marker);
                String sequence = parts[2];
                String color = parts[3];
                SignBitmaps tile = getTileFor(context, color, sequence);
                BitmapDrawable drawable = new BitmapDrawable(resources, tile.small);
                marker.setIcon(drawable);
            }
        }
    }

    @Override
    public void update() {
        // The previous update is cancelled before a new one starts for the map's current bounding
        // box (isRunning is only true while it handles one point, so it is not asked first).
        OverlayUpdateTask tileUpdate = currentMarker;
        if (tileUpdate != null) {
            try {
                tileUpdate.cancel();
                while (currentMarker.isRunning()) {
                    Thread.sleep(10);
                }
            } catch (Exception ignored) {
            }
        }
        currentMarker = new OverlayUpdateTask(this, mapView.getBoundingBox());
        new Thread(currentMarker).start();
    }

    @Override
    public void refresh() {
        List<Overlay> overlays = mapView.getOverlays();
        // Every id in timestamps is deleted from the database, even when it has no marker on the
        // map.
        for (long timestamp : timestamps) {
            database.deleteSectionPoint(timestamp);
            int index = ids.indexOf(timestamp);
            if (index > -1) {
                overlays.remove(markers.get(index));
                markers.remove(index);
                ids.remove(index);
            }
        }
        timestamps = new ArrayList<>();
        mapView.invalidate();
        selectedId = -1L;
    }

    @Override
    public void applyEdit(Context context) {
        // With more than two entries and the selection on the map, the popup opens only when field
        // 3 of the marker data is 0; otherwise nothing happens. Fewer entries, or no selected
        // marker, go straight to the mode-1 confirmation.
        if (timestamps.size() > 2) {
            int index = ids.indexOf(selectedId);
            if (index >= 0) {
                Marker marker = markers.get(index);
                String[] segments = splitTrackData(marker);
                long sequence = Long.parseLong(segments[3]);
                if (sequence == 0L) {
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
        if (markers == null) {
            return;
        }
        // Selection and timestamps are reset before the background load starts.
        selectedId = -1L;
        timestamps = new ArrayList<>();
        new Thread(new BitmapLoader(this)).start();
    }

    @Override
    public TrackOverlayManager getOverlayManager() {
        return this;
    }

    @Override
    public Context getContext() {
        return controller.getContext();
    }

    // Bitmaps are cached per (seq, color) pair
    protected SignBitmaps getTile(Context context, int seq, int color) {
        ArrayList<Integer> items = indexes;
        // Example: seq 5 and color 12 give key 5012.
        int key = seq * 1000 + color;
        int index = items.indexOf(key);
        if (index > -1) {
            return tiles.get(index);
        }
        SignBitmaps tile = new SignBitmaps(context, seq, color);
        tiles.add(tile);
        indexes.add(key);
        return tile;
    }

    @Override
    public org.osmdroid.util.GeoPoint getLastPosition() {
        return database.newestSectionPoint();
    }

    @Override
    public void release() {
        database.close();
    }

    @Override
    public void startEdit(Context context, View view) {
    }

    /**
     * Throws NumberFormatException on text that is not an integer.
     */
    protected SignBitmaps getTileFor(Context context, String seqValue, String colorValue) {
        int seq = Integer.parseInt(seqValue);
        int color = Integer.parseInt(colorValue);
        return getTile(context, seq, color);
    }

    public void refreshOverlays(Context context) {
        Resources resources = context.getResources();
        List<Overlay> overlays = mapView.getOverlays();

        // Each entry in timestamps is shown with its pressed icon.
        for (long timestamp : timestamps) {
            int index = ids.indexOf(timestamp);
            if (index >= 0) {
                Marker marker = markers.get(index);
                String[] parts = splitTrackData(marker);
                String sequence = parts[2];
                String color = parts[3];
                SignBitmaps tile = getTileFor(context, color, sequence);
                BitmapDrawable drawable = new BitmapDrawable(resources, tile.large);
                marker.setIcon(drawable);
                // Move the marker to the top of the overlay stack
                int found = overlays.indexOf(marker);
                if (found >= 0) {
                    overlays.remove(found);
                    overlays.add(marker);
                }
            }
        }

        View.OnClickListener listener = clickListener;
        if (listener != null) {
            // The listener gets a null view, so it must not use its argument.
            listener.onClick(null);
        }
        mapView.invalidate();
    }

    protected String[] splitTrackData(Marker overlay) {
        String data = overlay.getSnippet();
        // The separator is StringConstants.strings[10]; String.split treats it as a regex.
        return data.split(StringConstants.strings[10]);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
