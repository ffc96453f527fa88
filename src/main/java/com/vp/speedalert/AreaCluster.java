/*
 * Holds the count and the bounds, in degrees, of one crowded part of the positions map, as
 * CountDatabase.area fills them in.
 */
package com.vp.speedalert;

/**
 * A part of the positions map holding too many stored positions to show one by one
 * (CountDatabase.query): their number and the bounds around them, in degrees.
 */
public class AreaCluster {
    public int number;
    public float west;
    public float east;
    public float south;
    public float north;
}
