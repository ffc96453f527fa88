// Stand-in for the Mobile Ads SDK's internal static service registry (not served): its one call used does nothing.
package com.google.android.gms.ads.internal;

import android.content.Context;

public final class t {
    private static final t INSTANCE = new t();

    private t() {
    }

    public static t u() {
        return INSTANCE;
    }

    public void n(Context context, String version, String adConfig, String requestConfig) {
    }
}
