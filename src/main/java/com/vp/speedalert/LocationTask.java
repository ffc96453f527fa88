/*
 * build stores the arguments and returns the same object, so a caller can chain it straight into
 * an executor. run then writes one dbpos row and its tile count through
 * CountDatabase.insertPosition. A second build before run replaces the values.
 */
package com.vp.speedalert;

/**
 * Stores a place with the speed limit chosen there (dbpos), off the calling thread.
 */
public class LocationTask implements Runnable {
    private CountDatabase database;
    private int speed;
    private double latitude;
    private double longitude;
    private float bearing;

    public LocationTask build(CountDatabase database, int speed, double latitude, double longitude, float bearing) {
        this.database = database;
        this.speed = speed;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        return this;
    }

    @Override
    public void run() {
        database.insertPosition(latitude, longitude, bearing, speed);
    }
}
