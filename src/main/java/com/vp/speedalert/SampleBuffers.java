package com.vp.speedalert;

/**
 * Paired fixed-length arrays; index i in both forms one sample.
 */
public class SampleBuffers {
    int[] xs = new int[10];
    int[] ys = new int[10];
}
