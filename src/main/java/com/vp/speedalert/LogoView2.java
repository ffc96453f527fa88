/*
 * Square image view that shows the plus drawable, sized spacing40 and centred for a LinearLayout
 * parent, with id logo.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class LogoView2 extends ImageView {
	public LogoView2(Context context) {
		super(context);
		final int size=Dimens.spacing40;
		// LinearLayout params, so the gravity and margins take effect only when the parent is a
		// LinearLayout.
		final LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(size, size);
		final int margin=Dimens.spacingS;
	    layoutParams.setMargins(margin,0,margin,margin);
	    layoutParams.gravity=Gravity.CENTER;
	    setLayoutParams(layoutParams);
		setImageResource(R.drawable.plus);
		setId(R.id.logo);
	}
}
