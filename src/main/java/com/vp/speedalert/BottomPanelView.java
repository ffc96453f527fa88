/*
 * Full-size panel that wraps a LabeledButtonBlock with the given text and click listener and fills
 * the space below the speed display.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class BottomPanelView extends RelativeLayout {
    public BottomPanelView(Context context, String text, View.OnClickListener listener, boolean withAd) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // With an ad, the panel's bottom stops above the ad view; without one, it reaches the
        // parent's bottom edge.
        if (withAd) {
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // The top is anchored below the view with id vitesse; RelativeLayout applies these id
        // rules only when those views are siblings of this panel.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.vitesse);
        layoutParams.setMargins(Dimens.spacingXl, 0, Dimens.spacingXl, 0);
        setLayoutParams(layoutParams);
        addView(new LabeledButtonBlock(context, text, listener));
    }
}
