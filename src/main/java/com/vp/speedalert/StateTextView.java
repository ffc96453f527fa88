/*
 * Text view with id R.id.etat, gray text and a left margin, whose weight depends on whether the
 * start/stop button shows. Its text is R.string.Satellite formatted with 0.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class StateTextView extends TextView {
    // The weight is 0.25 when the start/stop button shows and 0.33 otherwise.
    public StateTextView(Context context, boolean showStartStop) {
        super(context);
        LinearLayout.LayoutParams displayParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        displayParams.setMargins(Dimens.spacingM, 0, 0, 0);
        displayParams.weight = showStartStop ? 0.25f : 0.33f;
        setLayoutParams(displayParams);
        setId(R.id.etat);
        AppUtils.setGrayTextColor(context, this);
        // R.string.Satellite is used as a format string, so it must accept one integer argument; 0
        // is supplied here.
        setText(String.format(
                context.getResources().getString(
                        R.string.Satellite),
                0));
    }
}
