package com.vp.speedalert;

// Forwards marker taps to the map host
public class MapOverlayListener implements org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
    private final MapHost delegate;

    public MapOverlayListener(MapHost delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns to osmdroid, unchanged, the boolean that MapHost.onMapTap gives for the tapped
     * marker and its map view.
     */
    @Override
    public boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, org.osmdroid.views.MapView mapView) {
        return delegate.onMapTap(marker, mapView);
    }
}
