package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A width of 0 lets these anchors set the width.
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.LEFT_OF, R.id.ivvoix);
        params.setMargins(Dimens.spacingS, 0, 0, 0);

        setLayoutParams(params);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(2);
        setText(message);
        setTextColor(Color.WHITE);
        // The message starts hidden and takes no space.
        setVisibility(View.GONE);

        setId(R.id.voixmesleft);
    }

}
