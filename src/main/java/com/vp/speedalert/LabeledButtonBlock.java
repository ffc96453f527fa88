/*
 * Builds a vertical column showing a message with a button below it, centred horizontally. The
 * button has a spacingM margin and runs onClickListener.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class LabeledButtonBlock extends LinearLayout {

    public LabeledButtonBlock(final Context context, final String message, final View.OnClickListener onClickListener) {

        super(context);

        // These are RelativeLayout params, so CENTER_IN_PARENT centres the block only when its
        // parent is a RelativeLayout.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        addView(new MessageTextView2(context, message));

        addView(new ButtonWithMargin(context, onClickListener, Dimens.spacingM));
    }
}
