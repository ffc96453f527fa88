package com.vp.speedalert;

public class SignalLevelTables {

    /**
     * Eight descending defaults each: defaultShownSpeeds for the speed on each limit button
     * (AppSettings.shownSpeeds), defaultAlertSpeeds for its alert threshold (AppSettings.alertSpeeds),
     * a few units above the speed except the last (10 in both).
     */
    protected static final int[] defaultShownSpeeds = {130, 110, 90, 80, 70, 50, 30, 10};
    protected static final int[] defaultAlertSpeeds = {136, 115, 95, 85, 75, 55, 35, 10};
}
