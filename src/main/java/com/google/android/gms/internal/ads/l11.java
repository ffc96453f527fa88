/*
 * Keeps the context and three other values given to the constructor. When r() runs, it passes the
 * context, f.e, the string form of g.D, and h.f to n on the object returned by t.u().
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class l11 implements v91 {
    public final ew2 g;
    public final Context e;
    public final ax2 h;
    public final qk0 f;

    public l11(Context context, qk0 versionInfo, ew2 adConfig, ax2 requestConfig) {
        this.e = context;
        this.f = versionInfo;
        this.g = adConfig;
        this.h = requestConfig;
    }

    @Override
    public final void r() {
        com.google.android.gms.ads.internal.t.u().n(this.e, this.f.e, this.g.D.toString(), this.h.f);
    }
}
