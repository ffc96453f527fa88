// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served): banner events, which the stand-in never sends.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
