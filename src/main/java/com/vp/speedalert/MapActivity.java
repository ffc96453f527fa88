package com.vp.speedalert;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.Timer;

import vp.com.vit80.R;

/**
 * Map screen. trackMode from the intent extras chooses TrackOverlayManager or TileInfoOverlay and
 * decides whether the modify button is wired.
 */
public class MapActivity extends MapActivityBase implements OnCloseListener, ViewHost {

    private void onHideMapButtonClick(View e) {

        onHideMapClick();

    }

    private void onMapChanged(View view, int x, int y, int w, int h) {

        refreshMapOnUi();

    }

    private void onHideClick(View e) {

        hideMap();

    }

    private void requestLocationPermission() {

        l2.c_2.b(this, AppUtils.getConfigString(4), sensorListener, new ForwardingListener(this));

    }

    /**
     * One-shot retry after 30000 ms, which is 30 s. The new Timer replaces refreshTimer, and
     * onDestroy cancels only the one still referenced.
     */
    private void scheduleTimer() {

        refreshTimer = new Timer();
        refreshTimer.schedule(new PollingTask(this), 30000L);

    }

    private void attachCallbacks() {

        l2.c_2 listener = mapListener;

        if (listener != null) {

            // The result handler does nothing.
            listener.c(this, result -> onLocationResult(result));

        }

    }

    /**
     * The map center comes from the last known fix when a location permission is granted, then
     * from the navigator's last position, then from a fixed point.
     */
    private d5.e_2 currentLocation() {

        try {

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            String[] strings2 = StringConstants.strings;
            LocationManager locationManager = (LocationManager) getSystemService(strings2[192]);
            // false means disabled providers are also considered.
            String bestProvider = locationManager.getBestProvider(criteria, false);

            if ((androidx.core.content.ContextCompat.checkSelfPermission(this, strings2[176]) == PackageManager.PERMISSION_GRANTED
                    || androidx.core.content.ContextCompat.checkSelfPermission(this, strings2[177]) == PackageManager.PERMISSION_GRANTED) && bestProvider != null) {

                Location location = locationManager.getLastKnownLocation(bestProvider);

                if (location != null) {

                    return new d5.e_2(location.getLatitude(), location.getLongitude());

                }

            }

        } catch (Exception exception) {
        }

        // Any failure above also falls back to this point.
        d5.e_2 cursor = navigator.getLastPosition();

        // fixed default center when no position is known
        return cursor == null ? new d5.e_2(48.7784423828125, 2.29449200630188) : cursor;

    }

    private void initLocationPermission() {

        sensorListener = new s1.g_2.a_2().g();

        l2.c_2.b(this, AppUtils.getConfigString(4), sensorListener, new ForwardingListener(this));

    }

    private static void onLocationResult(l2.b_2 result) {

    }

    private void onPanelRefreshClick(View e) {

        hidePanelAndRefresh();

    }

    private void onPanelCloseClick(View e) {

        hidePanelAndClose();

    }

    private void onCloseButtonClick(View e) {

        hidePanelAndClose();

    }

    /**
     * Makes the panel visible. onHideMapClick hides it again and starts editing.
     */
    public void hideMap() {

        setPanelVisibility(View.VISIBLE);

    }

    public void onHideMapClick() {

        setPanelVisibility(View.INVISIBLE);

        navigator.startEdit(getApplicationContext(), findViewById(R.id.llbase));

    }

    public void refreshMap() {

        // runOnUiThread runs at once on the UI thread and posts otherwise, so callers on any
        // thread can use this.
        runOnUiThread(this::clearMapState);

    }

    protected void setPanelVisibility(int visibility) {

        // container is the ButtonRow, which starts invisible.
        controller.container.setVisibility(visibility);

    }

    @Override
    public void onClose() {

        // start posts again, so invalidateMap runs after two hops.
        runOnUiThread(this::start);

    }

    @Override
    public void start() {

        runOnUiThread(this::invalidateMap);

    }

    @Override
    public void setListener(s1.b_2 status) {

        // these result codes schedule another attempt
        switch (status.a()) {

            case 0:
                /* fall through */
            case 2:
                /* fall through */
            case 3:
                scheduleTimer();
                break;
        }

    }

    @Override
    public void stop() {

        // After the reference is dropped, onDestroy no longer cancels this timer.
        refreshTimer = null;

        runOnUiThread(this::requestLocationPermission);

    }

    @Override
    public Context getContext() {

        return this;

    }

    @Override
    public void setCallback(l2.c_2 listener) {

        // A null listener is ignored, and the previous one is kept.
        if (listener != null) {

            mapListener = listener;

            attachCallbacks();

        }

    }

    public void hidePanelAndRefresh() {

        // Leaving through refresh cancels edits, while hidePanelAndClose applies them.
        setPanelVisibility(View.INVISIBLE);

        navigator.cancelEdit(getApplicationContext());

        mapView.invalidate();

    }

    @Override

    public void onBackPressed() {

        // Back first closes a visible panel and cancels edits. Only a press with the panel hidden
        // leaves, with result -1 (RESULT_OK).
        if (controller.container.getVisibility() == View.VISIBLE) {

            setPanelVisibility(View.INVISIBLE);

            navigator.cancelEdit(getApplicationContext());

        } else {

            setResult(-1);

            super.onBackPressed();

        }

    }

    @Override

    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // loaded follows landscape. A repeated event for the same orientation returns early.
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE: {

                if (loaded) {

                    return;

                }

                loaded = true;

                break;

            }

            case Configuration.ORIENTATION_PORTRAIT: {

                if (!loaded) {

                    return;

                }

                loaded = false;

                break;

            }

        }

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        boolean trackMode = false;

        Bundle extras = getIntent().getExtras();

        // Missing extras leave trackMode false.
        if (extras != null) {

            trackMode = extras.getBoolean(StringConstants.strings[44], false);

        }

        Context context = getApplicationContext();

        w4.a_2.a().C(context, b0.b_2.a(context));

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        controller = new RowViews();

        setContentView(new MapLayout(this, controller, trackMode));

        // MapLayout fills controller, so these listeners can only be set after setContentView.
        // buttonView is used only when trackMode is false.
        controller.titleView.setOnClickListener(view -> onPanelRefreshClick(view));

        if (trackMode) {

            controller.messageView.setOnClickListener(view -> onPanelCloseClick(view));

        } else {

            controller.messageView.setOnClickListener(view -> onCloseButtonClick(view));

            controller.buttonView.setOnClickListener(view -> onHideMapButtonClick(view));

        }

        mapView = (org.osmdroid.views.MapView) findViewById(R.id.map);

        navigator = trackMode ? new TrackOverlayManager(this, this, mapView, this) : new TileInfoOverlay(this, mapView, this);

        mapView.setTileSource(b5.f_2.a);

        mapView.getZoomController().setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT);

        mapView.setMultiTouchControls(true);

        v4.b_2 controller = mapView.getController();

        controller.f(12D);

        controller.h(currentLocation());

        mapView.R(this::refreshMap);

        mapView.addOnFirstLayoutListener((view, left, top, right, bottom) -> onMapChanged(view, left, top, right, bottom));

        navigator.setOnClickListener(view -> onHideClick(view));

        // The permission flow runs only when the license check fails.
        if (!AppUtils.isLicenseValid(this)) {

            initLocationPermission();

        }

    }

    @Override

    public void onDestroy() {

        // cancel then purge. Errors are swallowed so navigator.release still runs.
        if (refreshTimer != null) {

            try {

                refreshTimer.cancel();

                refreshTimer.purge();

            } catch (Exception exception) {
            }

        }

        navigator.release();

        super.onDestroy();

    }

    public void hidePanelAndClose() {

        setPanelVisibility(View.INVISIBLE);

        // Hides the panel and applies the edits, unlike back and refresh, which cancel them.
        navigator.applyEdit(this);

    }

    public void refreshMapOnUi() {

        runOnUiThread(this::clearMapState);

    }

    public void clearMapState() {

        navigator.update();

    }

    public void invalidateMap() {

        mapView.invalidate();

    }

}
