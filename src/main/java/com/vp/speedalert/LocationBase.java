package com.vp.speedalert;

import android.location.LocationManager;

/**
 * lastUsedCount starts at -1 and callback at null until a subclass sets them.
 */
public class LocationBase {

    protected ContextProvider contextProvider;
    protected int lastUsedCount = -1;
    protected LocationManager locationManager;
    protected IntCallback callback = null;
}
