/*
 * Parses two color integers once, at class load, from StringConstants.strings entries.
 */
package com.vp.speedalert;

import android.graphics.Color;

public class Colors {

    public static final int colorPrimary = Color.parseColor(StringConstants.strings[201]);

    public static final int colorSecondary = Color.parseColor(StringConstants.strings[202]);

}
