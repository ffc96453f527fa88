/*
 * Runnable that sets an icon on every marker of the host's TrackOverlayManager, then asks the map
 * view to redraw. Each icon is a BitmapDrawable made from the small bitmap that manager.getTileFor
 * returns for fields 3 and 2 of the marker's split track data. The redraw is posted to the UI
 * thread of the Activity found by unwrapping the host's context.
 */
package com.vp.speedalert;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.BitmapDrawable;

public class BitmapLoader implements Runnable {
    private final MapHost2 host;

    public BitmapLoader(MapHost2 host) {
        this.host = host;
    }

    private static void invalidateOverlay(TrackOverlayManager manager) {
        manager.mapView.invalidate();
    }

    /**
     * Walks down the chain of base contexts until it reaches an Activity. It returns null for a
     * null context, or for a context that is not a ContextWrapper.
     */
    public Activity findActivity(Context context) {
        if (context == null) return null;

        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            return this.findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    public void run() {
        TrackOverlayManager manager = this.host.getOverlayManager();
        Context context = this.host.getContext();

        for (org.osmdroid.views.overlay.Marker marker : manager.markers) {

            // A marker whose data split or tile lookup throws is skipped and keeps its current
            // icon, and the loop goes on with the next marker.
            try {
                String[] parts = manager.splitTrackData(marker);
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), manager.getTileFor(context, parts[3], parts[2]).small);
                marker.setIcon(drawable);
            } catch (Exception e) {
            }
        }

        // View.invalidate must run on the UI thread, so the redraw goes through runOnUiThread
        // rather than being called from run.
        this.findActivity(this.host.getContext()).runOnUiThread(() -> invalidateOverlay(manager));
    }
}
