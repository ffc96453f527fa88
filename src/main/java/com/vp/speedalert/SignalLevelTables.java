package com.vp.speedalert;

public class SignalLevelTables {

    /**
     * Eight descending defaults each: defaultHighLevels for the speed on each limit button
     * (AppSettings.highLevels), defaultLowLevels for its alert threshold (AppSettings.lowLevels),
     * a few units above the speed except the last (10 in both).
     */
    protected static final int[] defaultHighLevels = {130, 110, 90, 80, 70, 50, 30, 10};
    protected static final int[] defaultLowLevels = {136, 115, 95, 85, 75, 55, 35, 10};
}
