/*
 * Progress bar with id att, placed in a RelativeLayout below the view with id llbase and centered
 * in the parent. SpinnerView uses the same id att and the same two rules.
 */
package com.vp.speedalert;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class ProgressSpinner extends ProgressBar {
    public ProgressSpinner(Context context) {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.llbase);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.setLayoutParams(params);
        this.setId(R.id.att);
    }
}
