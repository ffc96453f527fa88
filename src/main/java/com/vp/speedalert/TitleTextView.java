/*
 * Medium-size gray title on a white background, sized to its content and laid out in a
 * LinearLayout. Its text comes from the shared StringConstants table.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TitleTextView extends TextView {

    public TitleTextView(Context context) {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        AppUtils.styleText(context, this, android.R.style.TextAppearance_Medium, android.R.color.black);
        setGravity(Gravity.TOP);
        // Reads index 5 of the shared table, so that entry must keep its position.
        setText(StringConstants.strings[5]);
        setBackgroundResource(android.R.color.white);
        // Runs after styleText, so the gray color set here replaces the black passed there.
        AppUtils.setGrayTextColor(context, this);
    }
}
