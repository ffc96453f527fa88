package com.vp.speedalert;

/**
 * The speed, ind and typ of a matched section point (CountDatabase.matchSection).
 */
public class IntTriple {
    int speed;
    int index;
    int type;
}
