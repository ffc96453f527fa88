// Stand-in for a Mobile Ads SDK internal listener interface (not served).
package com.google.android.gms.internal.ads;

public interface v91 {
    void r();
}
