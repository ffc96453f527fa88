package com.vp.speedalert;

public class SignalLevelTables {

    /**
     * Eight descending thresholds each; every highLevels entry is a few units above lowLevels,
     * except the last (10 in both).
     */
    protected static final int[] lowLevels = {130, 110, 90, 80, 70, 50, 30, 10};
    protected static final int[] highLevels = {136, 115, 95, 85, 75, 55, 35, 10};
}
