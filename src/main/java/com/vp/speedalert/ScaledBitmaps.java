/*
 * Holds a small and a large Bitmap. SignBitmaps fills both in its constructor.
 */
package com.vp.speedalert;

import android.graphics.Bitmap;

public class ScaledBitmaps {

    public Bitmap small;

    public Bitmap large;

}
