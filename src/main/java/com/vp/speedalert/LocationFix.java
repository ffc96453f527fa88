package com.vp.speedalert;

/**
 * One stored position of dbpos as the positions map shows it (CountDatabase.query): latitude and
 * longitude times 100000, the heading (tileX) and the speed (tileY) of its sign, and its date as id.
 */
public class LocationFix {
    public final float latitude;
    public final float longitude;
    public final int tileX;
    public final int tileY;
    public final long id;

    LocationFix(float lat, float lon, int head, int speed, long date) {
        this.latitude = lat;
        this.longitude = lon;
        // Rounds the heading to the nearest 10 degrees: 124 gives 120, 125 gives 130, and 357
        // wraps to 0.
        int myHead = head + 5;
        if (myHead >= 360) {
            myHead = 0;
        }
        myHead /= 10;
        myHead *= 10;
        this.tileX = myHead;
        this.tileY = speed;
        this.id = date;
    }

}
