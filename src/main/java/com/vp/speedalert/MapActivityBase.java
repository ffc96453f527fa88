package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.Timer;

@SuppressLint("Registered")
public class MapActivityBase extends Activity {
    protected com.google.android.gms.ads.rewarded.RewardedAd mapListener;
    protected com.google.android.gms.ads.AdRequest sensorListener;
    protected org.osmdroid.views.MapView mapView = null;
    protected boolean loaded;
    protected Timer refreshTimer = null;
    protected RowViews controller;
    protected PlaybackControls navigator;
}
