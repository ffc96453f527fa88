/*
 * Syncs map markers with the points stored for one bounding box. For each point loaded from the
 * overlay manager's database, it adds a marker if that id is not shown yet, then sweeps all
 * markers and drops those outside the box. The markers, ids and mapView overlay lists belong to
 * the overlay manager and are changed here in step, so markers and ids keep matching indexes.
 * cancel() sets a flag that is checked between steps, and running is true only while a point is
 * being handled.
 */
package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay;

import java.util.ArrayList;

public class OverlayUpdateTask implements Runnable {

    private final MapHost2 host;
    private final BoundingBox box;

    /**
     * Both flags are volatile, so a write from another thread is seen by run.
     */
    private volatile boolean cancelled = false;
    private volatile boolean running = false;

    public OverlayUpdateTask(MapHost2 host, BoundingBox box) {
        this.host = host;
        this.box = box;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {

        TrackOverlayManager overlayManager = host.getOverlayManager();
        Context context = host.getContext();
        //charge les points de la zone
        ArrayList<GeoPoint> points = overlayManager.database.getPointsIn(box);

        int index = 0;
        //contient tous les marqueurs

        ArrayList<Marker> overlays = overlayManager.markers;
        ArrayList<Long> ids = overlayManager.ids;
        MapView mapView = overlayManager.mapView;
        MarkerClickListener listener = overlayManager.markerClickListener;
        ArrayList<Long> selectedIds = overlayManager.selectedIds;
        OnCloseListener closeListener = overlayManager.closeListener;
        // The removal sweep runs once for every point, not once after the loop.
        for (GeoPoint pt : points) {
            if(cancelled)
                return;
            running = true;
            try {
                // A point whose id is already shown is skipped, so no duplicate markers are added.
                if (!overlayManager.ids.contains(pt.id)) {

                    try {
                        Marker marker = new Marker(overlayManager.mapView);

                        marker.setTextLabelBackgroundColor(LatLonGridlineOverlay.backgroundColor);
                        marker.setTextLabelFontSize(LatLonGridlineOverlay.fontSizeDp);
                        marker.setTextLabelForegroundColor(LatLonGridlineOverlay.fontColor);
                        ScaledBitmaps bitmaps = overlayManager.getTile(context, pt.type, pt.heading);
                        if (cancelled)
                            return;
                        // Selected ids get the large bitmap and others the small one. The position
                        // then divides stored coordinates by 100000, so 4512345 becomes 45.12345
                        // degrees.
                        marker.setIcon(new BitmapDrawable(context.getResources(), selectedIds.contains(pt.id) ? bitmaps.large : bitmaps.small));

                        //contient la latitude et longitude du marqueur
                        marker.setPosition(new org.osmdroid.util.GeoPoint(pt.latitude / 100000D, pt.longitude / 100000D));
                        marker.setOnMarkerClickListener(listener);
                        // The snippet packs id, index, heading, type and value, joined by one
                        // separator from the string table.
                        marker.setSnippet(pt.id + strings[10]
                                + pt.index + strings[10]
                                + pt.heading + strings[10]
                                + pt.type + strings[10]
                                + pt.value);
                        if (cancelled)
                            return;
                        //le marqueur est ajouté à la mapView et la liste
                        overlays.add(marker);
                        ids.add(pt.id);
                        mapView.getOverlays().add(marker);
                    } catch (Exception ignore) {
                        if (cancelled)
                            return;
                    }

                }
                // The sweep runs from the last marker down, so removing index i leaves lower
                // indexes unchanged.
                index = overlays.size() - 1;
                // supprime les marqueurs qui sont hors de la zone
                if (index > -1) {
                    // Records whether any marker was removed, so the finally block can send the
                    // close notification.
                    final boolean[] removed = new boolean[]{false};
                    try {

                        do {
                            if (cancelled)
                                return;
                            Marker marker = overlays.get(index);
                            org.osmdroid.util.GeoPoint position = marker.getPosition();
                            if (!box.contains(position)) {
                                mapView.getOverlays().remove(marker);
                                overlays.remove(index);
                                // Because the argument is an int, this removes by position, which
                                // keeps ids aligned with overlays.
                                ids.remove(index);
                                removed[0] = true;
                            }
                            index--;
                        } while (index >= 0);
                    } finally {
                        // onClose fires at most once per sweep: only when something was removed,
                        // the task is not cancelled and a listener exists.
                        if (removed[0] && closeListener != null && !cancelled) {
                            closeListener.onClose();
                        }
                    }

                }
            } finally {
                // Cleared after each point, including on a cancel return, so isRunning reports
                // false between points.
                running = false;
            }

        }
    }
}
