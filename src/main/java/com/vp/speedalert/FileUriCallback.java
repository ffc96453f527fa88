/*
 * Callback that hands a file name String together with a Uri to onFilePicked.
 */
package com.vp.speedalert;

import android.net.Uri;

interface FileUriCallback {
    void onFilePicked(String fileName, Uri uri);
}
