package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class StateTextView extends TextView {
    // The weight is 0.25 in phone portrait and 0.33 otherwise.
    public StateTextView(Context context, boolean phonePortrait) {
        super(context);
        LinearLayout.LayoutParams displayParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        displayParams.setMargins(Dimens.spacingM, 0, 0, 0);
        displayParams.weight = phonePortrait ? 0.25f : 0.33f;
        setLayoutParams(displayParams);
        setId(R.id.etat);
        AppUtils.setGrayTextColor(context, this);
        // Starts with the Satellite format string filled with 0.
        setText(String.format(
                context.getResources().getString(
                        R.string.Satellite),
                0));
    }
}
