/*
 * Builds a wrap-content white panel with medium margins on every side but the bottom. Children are
 * added in order: a title, the list of messages, an optional spinner, and finally a row of
 * buttons.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class ResultPanel extends RelativeLayout {
    public ResultPanel(Context ctx, OptionDialog optionsDialog, String title, DialogMessage[] messages, DialogButton[] buttons, boolean showSpinner, boolean wave) {
        super(ctx);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Dimens.spacingM, Dimens.spacingM, Dimens.spacingM, 0);
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(Color.WHITE);
        this.addView(new TitleView(ctx, title));
        this.addView(new TextListLayout(ctx, messages));

        // A spinner is added only when showSpinner is set. wave picks SpinnerView over
        // ProgressSpinner.
        if (showSpinner) {
            this.addView(wave ? new SpinnerView(ctx) : new ProgressSpinner(ctx));
        }

        // The id passed to AlignedButtonsLayout depends on showSpinner. It is R.id.att when a
        // spinner was added and R.id.llbase otherwise, so the button row always gets an id
        // matching what the panel contains.
        int id = showSpinner ? R.id.att : R.id.llbase;

        this.addView(new AlignedButtonsLayout(ctx, optionsDialog, buttons, id));
    }
}
