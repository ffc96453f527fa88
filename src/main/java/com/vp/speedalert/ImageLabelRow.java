/*
 * Horizontal row that puts a check icon, built from the given bitmaps, beside a request text, laid
 * out for a RelativeLayout parent.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor") public class ImageLabelRow extends LinearLayout {
	public ImageLabelRow(Context context,Bitmap[] bitmaps) {
        super(context);
		// RelativeLayout params are used because the alignment rules below only apply inside a
		// RelativeLayout parent.
		final RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    // The row sits under the view with id message, so that view must be a sibling in the same
	    // RelativeLayout.
	    layoutParams.addRule(RelativeLayout.BELOW,R.id.message);
	    layoutParams.setMargins(Dimens.spacingM,Dimens.spacingS,Dimens.spacingM,0);
	    setLayoutParams(layoutParams);
	    setGravity(Gravity.CENTER_VERTICAL);
	    setOrientation(LinearLayout.HORIZONTAL);
	    // The id lets sibling views in the same parent position themselves against this row.
	    setId(R.id.Coche);
   		addView(new CheckIconView(context,bitmaps));
        addView(new RequestTextView(context));
	}
}
