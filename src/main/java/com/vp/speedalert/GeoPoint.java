/*
 * Holds one immutable map point, with its bearing snapped to a multiple of ten degrees.
 */
package com.vp.speedalert;

public class GeoPoint {
    public final int index;
    public final int type;
    public final float latitude;
    public final float longitude;
    public final int heading;
    public final int value;
    public final long id;


    GeoPoint(int idx, int typ, float lat, float lng, int bearing, int val, long id) {
        index = idx;
        type = typ;
        latitude = lat;
        longitude = lng;
        //intervales de 10 degrees
        int rounded = bearing + 5;
        // Adding 5 before the integer division rounds to the nearest ten. For example, 354 gives
        // 359 and then 350, while 356 gives 361, which wraps to 0.
        if (rounded >= 360) rounded = 0;
        heading = rounded / 10 * 10;
        value = val;
        this.id = id;

    }
}
