package com.vp.speedalert;

/**
 * One stored position of dbpos as the positions map shows it (CountDatabase.query): latitude and
 * longitude times 100000, the heading and the speed of its sign, and its date as id.
 */
public class LocationFix {
    public final float latitude;
    public final float longitude;
    public final int heading;
    public final int speed;
    public final long id;

    LocationFix(float lat, float lon, int head, int speed, long date) {
        this.latitude = lat;
        this.longitude = lon;
        // Rounds the heading to the nearest 10 degrees: 124 gives 120, 125 gives 130, and 357
        // wraps to 0.
        int rounded = head + 5;
        if (rounded >= 360) {
            rounded = 0;
        }
        rounded /= 10;
        rounded *= 10;
        this.heading = rounded;
        this.speed = speed;
        this.id = date;
    }

}
