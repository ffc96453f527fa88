package com.vp.speedalert;

/**
 * The limit table alone: index i in both arrays is one limit button.
 */
public class SampleBuffers {
    int[] shownSpeeds = new int[10];
    int[] alertSpeeds = new int[10];
}
