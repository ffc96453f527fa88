// Stand-in for the Mobile Ads SDK's internal request configuration (not served): f is a string of it, such as the ad unit id.
package com.google.android.gms.internal.ads;

public class ax2 {
    public String f;
}
