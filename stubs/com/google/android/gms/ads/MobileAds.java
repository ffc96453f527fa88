// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (not served): there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Starts nothing here, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
