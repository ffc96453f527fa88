package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class SpeedGauge extends TextView {
    public SpeedGauge(Context context, boolean showStartStop) {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Dimens.spacingM, Dimens.spacingS, 0, 0);
        // With showStartStop the button takes a quarter of the row. Otherwise it gets no weight and is
        // GONE below, so it takes up no space.
        params.weight = showStartStop ? 0.25f : 0.0f;

        this.setLayoutParams(params);
        // Uses the fixed id R.id.startstop, so only one such view should be in a layout at a time.
        this.setId(R.id.startstop);

        int padding = Dimens.spacingS;
        this.setPadding(padding, padding, padding, padding);
        AppUtils.styleText(context, this, android.R.color.black, android.R.color.darker_gray);
        this.setVisibility(showStartStop ? View.VISIBLE : View.GONE);

        this.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        this.setText(context.getResources().getString(R.string.START));

    }
}
