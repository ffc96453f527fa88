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

    private void onModifyButtonClick(View view) {

        hidePanelAndEdit();

    }

    private void onFirstLayout(View view, int left, int top, int right, int bottom) {

        refreshMapOnUi();

    }

    private void onMarkerSelected(View view) {

        showPanel();

    }

    private void loadRewardedAd() {

        RewardedAd.load(this, AppUtils.decodeString(4), adRequest, new ForwardingListener(this));

    }

    /**
     * One-shot retry after 30000 ms, which is 30 s. The new Timer replaces retryTimer, whose
     * pending retry is cancelled first, so onDestroy cancels the only one.
     */
    private void scheduleRetry() {

        if (retryTimer != null) retryTimer.cancel();
        retryTimer = new Timer();
        retryTimer.schedule(new PollingTask(this), 30000L);

    }

    private void showRewardedAd() {

        RewardedAd ad = rewardedAd;

        if (ad != null) {

            // The result handler does nothing.
            ad.show(this, result -> onUserEarnedReward(result));

        }

    }

    /**
     * The map center comes from the last known fix when a location permission is granted, then
     * from the overlay's last position, then from a fixed point.
     */
    private GeoPoint currentLocation() {

        try {

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            String[] strings = StringConstants.strings;
            LocationManager locationManager = (LocationManager) getSystemService(strings[192]);
            // false means disabled providers are also considered.
            String bestProvider = locationManager.getBestProvider(criteria, false);

            if ((androidx.core.content.ContextCompat.checkSelfPermission(this, strings[176]) == PackageManager.PERMISSION_GRANTED
                    || androidx.core.content.ContextCompat.checkSelfPermission(this, strings[177]) == PackageManager.PERMISSION_GRANTED) && bestProvider != null) {

                Location location = locationManager.getLastKnownLocation(bestProvider);

                if (location != null) {

                    return new GeoPoint(location.getLatitude(), location.getLongitude());

                }

            }

        } catch (Exception exception) {
        }

        // Any failure above also falls back to this point.
        GeoPoint lastPosition = overlay.getLastPosition();

        // fixed default center when no position is known
        return lastPosition == null ? new GeoPoint(48.7784423828125, 2.29449200630188) : lastPosition;

    }

    private void initLocationPermission() {

        adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, AppUtils.decodeString(4), adRequest, new ForwardingListener(this));

    }

    private static void onUserEarnedReward(RewardItem result) {

    }

    private void onCancelButtonClick(View view) {

        hidePanelAndCancel();

    }

    private void onSectionDeleteClick(View view) {

        hidePanelAndApply();

    }

    private void onDeleteButtonClick(View view) {

        hidePanelAndApply();

    }

    /**
     * Makes the panel visible. hidePanelAndEdit hides it again and starts editing.
     */
    public void showPanel() {

        setPanelVisibility(View.VISIBLE);

    }

    public void hidePanelAndEdit() {

        setPanelVisibility(View.INVISIBLE);

        overlay.startEdit(getApplicationContext(), findViewById(R.id.llbase));

    }

    public void refreshMap() {

        // runOnUiThread runs at once on the UI thread and posts otherwise, so callers on any
        // thread can use this.
        runOnUiThread(this::updateOverlay);

    }

    protected void setPanelVisibility(int visibility) {

        // container is the ButtonRow, which starts invisible.
        rowViews.container.setVisibility(visibility);

    }

    @Override
    public void onClose() {

        // redrawMap posts again, so invalidateMap runs after two hops.
        runOnUiThread(this::redrawMap);

    }

    @Override
    public void redrawMap() {

        runOnUiThread(this::invalidateMap);

    }

    @Override
    public void onAdFailedToLoad(AdError error) {

        // these result codes schedule another attempt
        switch (error.getCode()) {

            case 0:
                /* fall through */
            case 2:
                /* fall through */
            case 3:
                scheduleRetry();
                break;
        }

    }

    @Override
    public void retryAdLoad() {

        // The retry has run: its timer's thread ends before the reference is dropped.
        if (retryTimer != null) retryTimer.cancel();
        retryTimer = null;

        runOnUiThread(this::loadRewardedAd);

    }

    @Override
    public Context getContext() {

        return this;

    }

    @Override
    public void onAdLoaded(RewardedAd ad) {

        // A null ad is ignored, and the previous one is kept.
        if (ad != null) {

            rewardedAd = ad;

            showRewardedAd();

        }

    }

    public void hidePanelAndCancel() {

        // Leaving through cancel drops edits, while hidePanelAndApply applies them.
        setPanelVisibility(View.INVISIBLE);

        overlay.cancelEdit(getApplicationContext());

        mapView.invalidate();

    }

    @Override

    public void onBackPressed() {

        // Back first closes a visible panel and cancels edits. Only a press with the panel hidden
        // leaves, with RESULT_OK.
        if (rowViews.container.getVisibility() == View.VISIBLE) {

            setPanelVisibility(View.INVISIBLE);

            overlay.cancelEdit(getApplicationContext());

        } else {

            setResult(RESULT_OK);

            super.onBackPressed();

        }

    }

    @Override

    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // landscape follows the orientation. A repeated event for the same orientation returns early.
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE: {

                if (landscape) {

                    return;

                }

                landscape = true;

                break;

            }

            case Configuration.ORIENTATION_PORTRAIT: {

                if (!landscape) {

                    return;

                }

                landscape = false;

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

        rowViews = new RowViews();

        setContentView(new MainLayout(this, rowViews, trackMode));

        // MainLayout fills rowViews, so these listeners can only be set after setContentView.
        // buttonView is used only when trackMode is false.
        rowViews.titleView.setOnClickListener(view -> onCancelButtonClick(view));

        if (trackMode) {

            rowViews.messageView.setOnClickListener(view -> onSectionDeleteClick(view));

        } else {

            rowViews.messageView.setOnClickListener(view -> onDeleteButtonClick(view));

            rowViews.buttonView.setOnClickListener(view -> onModifyButtonClick(view));

        }

        mapView = findViewById(R.id.map);

        overlay = trackMode ? new TrackOverlayManager(this, this, mapView, this) : new TileInfoOverlay(this, mapView, this);

        mapView.setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.MAPNIK);

        mapView.getZoomController().setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT);

        mapView.setMultiTouchControls(true);

        org.osmdroid.api.IMapController mapController = mapView.getController();

        mapController.setZoom(12D);

        mapController.setCenter(currentLocation());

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

        mapView.addOnFirstLayoutListener((view, left, top, right, bottom) -> onFirstLayout(view, left, top, right, bottom));

        overlay.setOnClickListener(view -> onMarkerSelected(view));

        // The permission flow runs only when the license check fails.
        if (!AppUtils.isLicenseValid(this)) {

            initLocationPermission();

        }

    }

    @Override

    public void onDestroy() {

        // cancel then purge. Errors are swallowed so overlay.release still runs.
        if (retryTimer != null) {

            try {

                retryTimer.cancel();

                retryTimer.purge();

            } catch (Exception exception) {
            }

        }

        overlay.release();

        super.onDestroy();

    }

    public void hidePanelAndApply() {

        setPanelVisibility(View.INVISIBLE);

        // Hides the panel and applies the edits, unlike back and cancel, which cancel them.
        overlay.applyEdit(this);

    }

    public void refreshMapOnUi() {

        runOnUiThread(this::updateOverlay);

    }

    public void updateOverlay() {

        overlay.update();

    }

    public void invalidateMap() {

        mapView.invalidate();

    }

}
