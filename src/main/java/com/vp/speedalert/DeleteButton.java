/*
 * A white, centred text label showing the supprime string at 18sp, with the supprime id. Its
 * constructor sets all of this, including LinearLayout params, so those params apply inside a
 * LinearLayout parent.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class DeleteButton extends TextView {

	public DeleteButton(Context context) {
		super(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 makes the label share the parent LinearLayout's free space with any other
		// weighted children in proportion to their weights.
		layoutParams.weight = 1f;
		setLayoutParams(layoutParams);
		setText(R.string.supprime);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		setId(R.id.supprime);
		setGravity(Gravity.CENTER);

	}

}
