/*
 * Holds a normal and a pressed icon bitmap and has no logic.
 */
package com.vp.speedalert;

import android.graphics.Bitmap;

public class IconPair {

    public Bitmap normalIcon;
    public Bitmap pressedIcon;
}
