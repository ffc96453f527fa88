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
 * RightMessageView
 *
 *********************************************************************************
*/
@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class RightMessageView extends TextView
{

    public RightMessageView(Context context, String message)
    {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A width of 0 lets these anchors set the width.
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.ivvoix);
        params.setMargins(0, 0, Dimens.spacingS, 0);

        setLayoutParams(params);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(2);
        setText(message);
        setTextColor(Color.WHITE);
        // The message starts hidden and takes no space.
        setVisibility(View.GONE);

        setId(R.id.voixmesright);
    }

}
