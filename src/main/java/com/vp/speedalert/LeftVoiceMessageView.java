/*
 * White text label that starts hidden, sits at the parent's start edge left of the view with id
 * ivvoix, and shows up to two centred lines of the given text with an ellipsis at the end.
 */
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

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class LeftVoiceMessageView extends TextView {
    public LeftVoiceMessageView(Context context, String text) {
        super(context);
        // A width of 0 combined with ALIGN_PARENT_START and LEFT_OF lets RelativeLayout stretch
        // the label across the gap between the parent's start edge and the ivvoix view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ivvoix);
        layoutParams.setMargins(Dimens.spacingS, 0, 0, 0);
        setLayoutParams(layoutParams);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(2);
        setText(text);
        setTextColor(Color.WHITE);
        // GONE keeps the label out of the layout entirely until it is shown.
        setVisibility(View.GONE);
        setId(R.id.voixmesleft);
    }
}
