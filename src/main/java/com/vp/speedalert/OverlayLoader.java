/*
 * Runs one database query for a bounding box and merges the result into the markers of the
 * TileInfoOverlay reached through MapHost. It clears the old area markers, then adds the new area
 * markers and drops the point markers that lie inside each area. After that it adds the point
 * markers that are not yet shown. cancel stops the query and sets a flag that run checks before
 * each change.
 */
package com.vp.speedalert;

/**
 * Loads markers from the database query and syncs them with the map. overlays and overlayIds are
 * kept index-aligned (a tap reorders the map's list), so every add or remove touches all three.
 */
public class OverlayLoader implements Runnable {
    private final MapHost overlay;
    private final org.osmdroid.util.BoundingBox box;
    /**
     * Volatile, so a value set by cancel on another thread is seen by the loop in run without
     * locking.
     */
    private volatile boolean cancelled = false;
    public OverlayLoader(final MapHost overlay, final org.osmdroid.util.BoundingBox box) {
        this.overlay = overlay;
        this.box = box;
    }

    /**
     * Stops the running query, then sets the flag, then waits 20 ms so that a run in progress can
     * reach a check. The wait does not ensure that run has ended.
     */
    public void cancel() {
        this.overlay.getOverlay().database.cancelQuery();
        this.cancelled = true;
        try {
            Thread.sleep(20);
        } catch (final InterruptedException exception) {
        }
    }

    @Override
    public void run() {
        final TileInfoOverlay mapOverlay = overlay.getOverlay();
        // A null result ends run with no map change and no onMarkersLoaded call.
        final RouteLists list = mapOverlay.database.query(box, true);

        // A cancelled run leaves the map untouched from here on, and onMarkersLoaded is not called.
        if (list != null && !cancelled) {
            final android.content.Context context = overlay.getContext();

            // Remove previous area markers (id -1)
            int index = -1;
            // Removes it from both lists by index and from the map. The loop ends once no id
            // -1 remains.
            while ((index = mapOverlay.overlayIds.indexOf(-1L)) >= 0) {
                if (cancelled) {
                    return;
                }
                mapOverlay.overlayIds.remove(index);
                mapOverlay.mapView.getOverlayManager().remove(mapOverlay.overlays.remove(index));
            }

            // Add area markers
            if (list.areas != null && list.areas.size() > 0) {
                for (final AreaCluster area : list.areas) {
                    final org.osmdroid.views.overlay.Marker marker = new org.osmdroid.views.overlay.Marker(mapOverlay.mapView);
                    marker.setTextLabelBackgroundColor(org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay.backgroundColor);
                    marker.setTextLabelFontSize(org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay.fontSizeDp);
                    marker.setTextLabelForegroundColor(org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay.fontColor);

                    if (cancelled) {
                        return;
                    }

                    marker.setIcon(new android.graphics.drawable.BitmapDrawable(context.getResources(), new NumberBadge(context, area.number)
                            .getBitmap()));
                    // Center of the area: south 48.0 and north 49.0 give latitude 48.5, and west
                    // 2.0 and east 3.0 give longitude 2.5.
                    marker.setPosition(new org.osmdroid.util.GeoPoint(((double) area.south + area.north) / 2d, (area.west + area.east) / 2d));
                    marker.setOnMarkerClickListener(mapOverlay.markerClickListener);
                    marker.setSnippet("");
                    // Checks sit before the three-list add and never between its steps, so a
                    // cancel cannot leave overlays and overlayIds with different lengths.
                    if (cancelled) {
                        return;
                    }

                    mapOverlay.overlays.add(marker);
                    // -1 marks an area marker, which the removal loop above finds on the next run.
                    mapOverlay.overlayIds.add(-1L);
                    mapOverlay.mapView.getOverlays().add(marker);

                    // Drop point markers lying inside this area
                    for (int i = 0; i < mapOverlay.overlays.size(); i++) {
                        if (cancelled) {
                            return;
                        }
                        final org.osmdroid.util.GeoPoint position = mapOverlay.overlays.get(i).getPosition();
                        final float lon = (float) position.getLongitude();
                        final float lat = (float) position.getLatitude();

                        // Bounds are inclusive, so a point lying on an edge counts as inside the
                        // area.
                        if ((area.west <= lon && lon <= area.east) && (area.south <= lat && lat <= area.north) && mapOverlay.overlayIds.get(i) != -1L) {
                            mapOverlay.mapView.getOverlayManager().remove(mapOverlay.overlays.remove(i));
                            mapOverlay.overlayIds.remove(i);
                            // Stepping back re-reads the index that the next element slid into;
                            // without it, the marker right after each removed one would be
                            // skipped.
                            i--;
                        }
                    }
                }
            }

            // Add point markers
            if (list.points != null && list.points.size() > 0) {
                for (final LocationFix point : list.points) {
                    if (cancelled) {
                        return;
                    }

                    // Ids already in overlayIds are skipped, so a new run over the same box adds
                    // no duplicates.
                    if (mapOverlay.overlayIds.contains(point.id)) {
                        continue;
                    }

                    final org.osmdroid.views.overlay.Marker marker = new org.osmdroid.views.overlay.Marker(mapOverlay.mapView);
                    marker.setTextLabelBackgroundColor(org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay.backgroundColor);
                    marker.setTextLabelFontSize(org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay.fontSizeDp);
                    marker.setTextLabelForegroundColor(org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay.fontColor);

                    final MarkerIconFactory badge = mapOverlay.getTileIcon(context, point.speed, point.heading);

                    if (cancelled) {
                        return;
                    }

                    // The marker whose id equals selectedId gets the pressed icon, and every other
                    // marker gets the normal one.
                    marker.setIcon(new android.graphics.drawable.BitmapDrawable(context.getResources(), mapOverlay.selectedId == point.id ?
                            badge.pressedIcon : badge.normalIcon));
                    // Coordinates are stored scaled by 100000: a latitude of 4885660 becomes
                    // 48.8566.
                    marker.setPosition(new org.osmdroid.util.GeoPoint(point.latitude / 100000d, point.longitude / 100000d));
                    marker.setOnMarkerClickListener(mapOverlay.markerClickListener);
                    final String delimiter = StringConstants.strings[10];
                    // Title packs id, speed and heading with the same delimiter between them.
                    marker.setSnippet(point.id + delimiter + point.speed + delimiter + point.heading);
                    if (cancelled) {
                        return;
                    }

                    mapOverlay.overlays.add(marker);
                    mapOverlay.overlayIds.add(point.id);
                    mapOverlay.mapView.getOverlays().add(marker);

                }
            }

            // Reached only when no check returned early.
            overlay.onMarkersLoaded();

        }
    }
}
