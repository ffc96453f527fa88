/*
 * Text view for a LinearLayout parent: wrapped size, medium side and small vertical margins, black
 * small-style text reading R.string.Plus_Demander on a transparent background.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class RequestTextView extends TextView {
    public RequestTextView(Context context) {
        super(context);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(
                Dimens.spacingM,
                Dimens.spacingS,
                Dimens.spacingM,
                Dimens.spacingS);
        setLayoutParams(textViewParams);
        // The colour set further down overrides any colour this text appearance gives.
        AppUtils.setTextAppearanceCompat(context, this, android.R.style.TextAppearance_Small);
        // The tag starts as Boolean false, so a getTag() read returns a Boolean rather than null.
        this.setTag(Boolean.valueOf(false));
        this.setText(context.getResources().getString(R.string.Plus_Demander));
        this.setTextColor(Color.BLACK);
        this.setBackgroundResource(android.R.color.transparent);

    }
}
