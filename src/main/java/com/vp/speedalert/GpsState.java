package com.vp.speedalert;

import android.os.Handler;

/**
 * Plain holder for the last position, its bearing, a value, the database and a handler.
 */
public class GpsState
{

    double latitude;

    double longitude;

    int value;

    CountDatabase database;

    boolean active;

    Handler handler;

    float bearing;
}
