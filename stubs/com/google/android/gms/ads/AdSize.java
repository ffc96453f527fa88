// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not served): the banner size constant used.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
