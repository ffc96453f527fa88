/*
 * Text view that shows the given string in white, with the platform's medium text appearance,
 * centred horizontally and using wrap-content params for a RelativeLayout parent.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 *********************************************************************************
 *
 * LabelTextView
 *
 *********************************************************************************
*/
@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class LabelTextView extends TextView
{

    public LabelTextView(Context context, String text)
    {
        super(context);

        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setText(text);
        setTextAppearance(context, android.R.style.TextAppearance_Medium);
        // The colour is set after the appearance because setTextAppearance applies the style's own
        // text colour, which would otherwise replace white.
        setTextColor(Color.WHITE);

        setGravity(Gravity.CENTER_HORIZONTAL);
    }

}
