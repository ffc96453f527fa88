/*
 * Image view in the top-right corner of a RelativeLayout, showing the settings drawable scaled to
 * a square of spacing30 pixels, with id param.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class SettingsIconView extends ImageView {
	public SettingsIconView(Context context) {
		super(context);
		final Resources resources=context.getResources();
        final Bitmap bitmap=BitmapFactory.decodeResource(resources, R.drawable.settings);
        final int size=Dimens.spacing30;
        // With filter set to false, the bitmap is scaled without smoothing.
        final Bitmap scaled=Bitmap.createScaledBitmap(bitmap, size, size, false);
        // createScaledBitmap may return the source itself when the size already matches, so the
        // original is recycled only when a new bitmap was made.
        if (bitmap!=scaled) bitmap.recycle();
        final RelativeLayout.LayoutParams layoutParams = new
				RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(0, Dimens.spacingXs, 0, 0);
        setLayoutParams(layoutParams);
        setImageBitmap(scaled);
        // PanelLayout places itself to the left of this id.
        setId(R.id.param);
	}
}
