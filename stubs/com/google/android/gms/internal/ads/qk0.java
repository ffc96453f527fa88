// Stand-in for the Mobile Ads SDK's internal version info (not served): e is the version string.
package com.google.android.gms.internal.ads;

public class qk0 {
    public String e;
}
