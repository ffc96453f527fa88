package com.vp.speedalert;

/**
 * Paired fixed-length arrays; index i in both forms one sample.
 */
public class SampleBuffers {
    int[] highLevels = new int[10];
    int[] lowLevels = new int[10];
}
