// Stand-in for the Mobile Ads SDK's internal ad configuration (not served): D is its JSON.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class ew2 {
    public JSONObject D;
}
