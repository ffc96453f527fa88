package com.vp.speedalert;

public class LocationFix {
    public final float speed;
    public final float accuracy;
    public final int heading;
    public final int satellites;
    public final long timestamp;

    LocationFix(float s, float acc, int head, int sat, long time) {
        this.speed = s;
        this.accuracy = acc;
        // Rounds the heading to the nearest 10 degrees: 124 gives 120, 125 gives 130, and 357
        // wraps to 0.
        int myHead = head + 5;
        if (myHead >= 360) {
            myHead = 0;
        }
        myHead /= 10;
        myHead *= 10;
        this.heading = myHead;
        this.satellites = sat;
        this.timestamp = time;
    }

}
