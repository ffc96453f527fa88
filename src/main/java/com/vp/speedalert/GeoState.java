/*
 * Holds the position, heading and two spans that GeoTileIndexer turns into a search window.
 */
package com.vp.speedalert;

public class GeoState {
    protected float spanX;
    protected float spanY;
    protected double latitude;
    protected double longitude;
    protected float heading;

}
