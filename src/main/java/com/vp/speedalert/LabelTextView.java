package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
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

    public LabelTextView(Context context, String strText)
    {
        super(context);

        // -2 is WRAP_CONTENT for both width and height.
        setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        setText(strText);
        setTextAppearance(context, android.R.style.TextAppearance_Medium);
        // -1 is the ARGB int for opaque white.
        setTextColor(-1);

        setGravity(Gravity.CENTER_HORIZONTAL);
    }

}
