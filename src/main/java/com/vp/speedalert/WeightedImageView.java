/*
 * Image view that wraps its content, is centred horizontally and has weight 2 in a LinearLayout
 * parent; no image is set here, so callers must supply one.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

@SuppressLint("AppCompatCustomView")
public class WeightedImageView extends ImageView {
	public WeightedImageView(Context context) {
		super(context);
        final LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
	    layoutParams.weight=2;
        setLayoutParams(layoutParams);
	}
}
