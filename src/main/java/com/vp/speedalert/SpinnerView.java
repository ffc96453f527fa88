/*
 * WaveView that is 200 dp wide and spacing30 tall, centered below llbase with spacingXl side
 * margins and given id att. It is set up with setNbSyn 5, speed 4, setLargeur 3 and the secondary
 * color.
 */
package com.vp.speedalert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

class SpinnerView extends WaveView {
    public SpinnerView(Context context) {
        // Passes null attributes, so both constructors run the same setup.
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dpToPx(context, 200), Dimens.spacing30);
        params.addRule(RelativeLayout.BELOW, R.id.llbase);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        int margin = Dimens.spacingXl;
        params.setMargins(margin, 0, margin, 0);
        this.setLayoutParams(params);
        // ProgressSpinner uses the same id att and the same layout rules.
        this.setId(R.id.att);

        this.setNbSyn(5);
        this.setSpeed(4);
        this.setLargeur(3);
        this.setColor(Colors.colorSecondary);
    }
}
