package com.vp.speedalert;

/**
 * Three package-visible ints with no behaviour of their own.
 */
public class IntTriple {
    int first;
    int second;
    int third;
}
