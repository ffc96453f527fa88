package com.vp.speedalert;

// Forwards marker taps to the map host
public class MapOverlayListener implements f5.b_2.a_2 {
    private final MapHost delegate;

    public MapOverlayListener(MapHost delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean a(f5.b_2 marker, org.osmdroid.views.d_2 mapView) {
        // Returns the host's result unchanged.
        return delegate.onMapTap(marker, mapView);
    }
}
