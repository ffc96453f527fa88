package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class ResultPanel extends RelativeLayout {
    public ResultPanel(Context ctx, OptionDialog optionsDialog, String display, DialogMessage[] buttonSpecs, DialogButton[] titleSpecs, boolean displayTitle, boolean loop) {
        super(ctx);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Dimens.spacingM, Dimens.spacingM, Dimens.spacingM, 0);
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(Color.WHITE);
        this.addView(new TitleView(ctx, display));
        int id;
        this.addView(new TextListLayout(ctx, buttonSpecs));

        // A spinner is added only when displayTitle is set. loop picks SpinnerView over
        // ProgressSpinner.
        if (displayTitle) {
            this.addView(loop ? new SpinnerView(ctx) : new ProgressSpinner(ctx));
        }

        // The button row gets R.id.att when a spinner was added and R.id.llbase otherwise.
        id = displayTitle ? R.id.att : R.id.llbase;

        this.addView(new AlignedButtonsLayout(ctx, optionsDialog, titleSpecs, id));
    }
}
