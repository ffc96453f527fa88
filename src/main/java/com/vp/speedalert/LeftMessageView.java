package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * LeftMessageView
 *
 *********************************************************************************
*/
@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class LeftMessageView extends TextView
{

    public LeftMessageView(Context context, String message)
    {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, -2);
        // Rule 20 is ALIGN_PARENT_START, 15 is CENTER_VERTICAL and 0 is LEFT_OF ivvoix. A width of
        // 0 lets these anchors set the width.
        params.addRule(20);
        params.addRule(15);
        params.addRule(0, R.id.ivvoix);
        params.setMargins(Dimens.spacingS, 0, 0, 0);

        setLayoutParams(params);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(2);
        setText(message);
        setTextColor(-1);
        // 8 is View.GONE, so the message starts hidden and takes no space.
        setVisibility(8);

        setId(R.id.voixmesleft);
    }

}
