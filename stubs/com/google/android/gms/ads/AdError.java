// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK (not served): an error code.
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
