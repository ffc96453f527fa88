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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.osmdroid.util.GeoPoint;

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

        RewardedAd.load(this, AppUtils.decodeString(4), sensorListener, new ForwardingListener(this));

    }

    /**
     * One-shot retry after 30000 ms, which is 30 s. The new Timer replaces refreshTimer, whose
     * pending retry is cancelled first, so onDestroy cancels the only one.
     */
    private void scheduleTimer() {

        if (refreshTimer != null) refreshTimer.cancel();
        refreshTimer = new Timer();
        refreshTimer.schedule(new PollingTask(this), 30000L);

    }

    private void attachCallbacks() {

        RewardedAd listener = mapListener;

        if (listener != null) {

            // The result handler does nothing.
            listener.show(this, result -> onLocationResult(result));

        }

    }

    /**
     * The map center comes from the last known fix when a location permission is granted, then
     * from the navigator's last position, then from a fixed point.
     */
    private GeoPoint currentLocation() {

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

                    return new GeoPoint(location.getLatitude(), location.getLongitude());

                }

            }

        } catch (Exception exception) {
        }

        // Any failure above also falls back to this point.
        GeoPoint cursor = navigator.getLastPosition();

        // fixed default center when no position is known
        return cursor == null ? new GeoPoint(48.7784423828125, 2.29449200630188) : cursor;

    }

    private void initLocationPermission() {

        sensorListener = new AdRequest.Builder().build();

        RewardedAd.load(this, AppUtils.decodeString(4), sensorListener, new ForwardingListener(this));

    }

    private static void onLocationResult(RewardItem result) {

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
    public void setListener(AdError status) {

        // these result codes schedule another attempt
        switch (status.getCode()) {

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

        // The retry has run: its timer's thread ends before the reference is dropped.
        if (refreshTimer != null) refreshTimer.cancel();
        refreshTimer = null;

        runOnUiThread(this::requestLocationPermission);

    }

    @Override
    public Context getContext() {

        return this;

    }

    @Override
    public void setCallback(RewardedAd listener) {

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

        org.osmdroid.config.Configuration.getInstance().load(context, android.preference.PreferenceManager.getDefaultSharedPreferences(context));

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        controller = new RowViews();

        setContentView(new MainLayout(this, controller, trackMode));

        // MainLayout fills controller, so these listeners can only be set after setContentView.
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

        mapView.setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.MAPNIK);

        mapView.getZoomController().setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT);

        mapView.setMultiTouchControls(true);

        org.osmdroid.api.IMapController controller = mapView.getController();

        controller.setZoom(12D);

        controller.setCenter(currentLocation());

        // Each scroll or zoom reloads the markers of the visible box.
        mapView.setMapListener(new org.osmdroid.events.MapListener() {
            @Override
            public boolean onScroll(org.osmdroid.events.ScrollEvent event) {
                refreshMap();
                return false;
            }

            @Override
            public boolean onZoom(org.osmdroid.events.ZoomEvent event) {
                refreshMap();
                return false;
            }
        });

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
