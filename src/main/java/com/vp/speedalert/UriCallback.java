package com.vp.speedalert;

import android.net.Uri;

/**
 * Single-method callback that hands a Uri to onUriPicked.
 */
interface UriCallback {
    void onUriPicked(Uri uri);
}
