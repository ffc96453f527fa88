package com.vp.speedalert;

import android.os.Handler;

/**
 * Plain holder for the last position, its accuracy, a fix and a handler.
 */
public class GpsState
{

    double latitude;

    double longitude;

    int position;

    CountDatabase fix;

    boolean active;

    Handler handler;

    float accuracy;
}
