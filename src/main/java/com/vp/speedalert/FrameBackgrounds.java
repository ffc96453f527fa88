/*
 * Sets the platform's light holo dialog frame as the background of a LinearLayout.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FrameBackgrounds {
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void applyDialogBackground(final android.widget.LinearLayout layout, final android.content.Context context) {
        // The getDrawable overload that takes a theme exists from API 21, which the TargetApi
        // annotation on the class marks.
        layout.setBackground(context.getResources().getDrawable(android.R.drawable.dialog_holo_light_frame, context.getTheme()));
    }
}
