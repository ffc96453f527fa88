// Stand-in for the Mobile Ads SDK's internal INativeAdViewHolderDelegate interface (not served).
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface p00 {
    void c2(IObjectWrapper wrapper);

    void i();

    void i1(IObjectWrapper wrapper);
}
