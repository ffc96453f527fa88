/*
 * Only declares fields for subclasses: a rewarded ad and its request, an osmdroid MapView, an
 * orientation flag, a retry timer, row views and an overlay controller.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.Timer;

@SuppressLint("Registered")
public class MapActivityBase extends Activity {
    protected com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    protected com.google.android.gms.ads.AdRequest adRequest;
    protected org.osmdroid.views.MapView mapView = null;
    protected boolean landscape;
    protected Timer retryTimer = null;
    protected RowViews rowViews;
    protected PlaybackControls overlay;
}
