/*
 * A grey-and-white styled label that fills half of a horizontal LinearLayout row and shows one
 * string resource, centred, with the given view id.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint({ "AppCompatCustomView", "ViewConstructor" })
public class HalfWidthLabel extends TextView {
	public HalfWidthLabel(Context context, Resources res, int id, int textId) {
		super(context);
		// Width 0 with weight 0.5 leaves all sizing to the weight, so two such labels in one row
		// each take exactly half of its width.
		setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,0.5f));
		setId(id);
		AppUtils.styleText(context,this, android.R.color.darker_gray, android.R.color.white);

		setPadding(Dimens.spacingM,Dimens.spacingXs,Dimens.spacingM,Dimens.spacingXs);
		setText(res.getString(textId));
		setGravity(Gravity.CENTER_HORIZONTAL);
		setTextAppearance(context, android.R.style.TextAppearance_Medium);
	}
}
