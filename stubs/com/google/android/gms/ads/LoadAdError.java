// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (not served): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
