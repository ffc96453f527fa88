package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
public class RpmGauge extends RecordIndicatorView {
    public RpmGauge(Context context, boolean showStartStop) {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dimens.spacing30, Dimens.spacing30);
        // A weight of 0.25 shares the row four ways when showStartStop is true, and 0.33 shares it three
        // ways otherwise.
        params.weight = (showStartStop ? 0.25f : 0.33f);
        this.setLayoutParams(params);
        // INVISIBLE, unlike GONE, keeps the gauge's space in the layout while it is hidden.
        this.setVisibility(View.INVISIBLE);
    }
}
