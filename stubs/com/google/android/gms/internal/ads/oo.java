// Stand-in for the Mobile Ads SDK's internal Parcel helper (not served): a call must leave no data unread.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class oo {
    private oo() {
    }

    public static void c(Parcel data) {
        if (data.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + data.dataAvail());
        }
    }
}
