/*
 * Receives Binder transactions under the interface descriptor given to the superclass and routes
 * them by code. Codes 1 and 3 read a strong binder, wrap it as an IObjectWrapper and run
 * oo.c(data) before calling c2 or i1. Code 2 calls i() with no arguments.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class o00 extends no implements p00 {
    public o00() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    protected final boolean e6(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    // Any other code returns false and writes nothing to reply.
                    return false;
                }

                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                oo.c(data);
                this.i1(wrapper);
            } else {
                this.i();
            }
        } else {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            oo.c(data);
            this.c2(wrapper);
        }

        // Only the three handled codes reach this point, so only they get a no-exception reply and
        // a true result.
        reply.writeNoException();
        return true;
    }
}
