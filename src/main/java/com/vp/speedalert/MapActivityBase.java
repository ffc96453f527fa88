package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.Timer;

@SuppressLint("Registered")
public class MapActivityBase extends Activity {
    protected l2.c_2 mapListener;
    protected s1.g_2 sensorListener;
    protected org.osmdroid.views.d_2 mapView = null;
    protected boolean loaded;
    protected Timer refreshTimer = null;
    protected RowViews controller;
    protected PlaybackControls navigator;
}
