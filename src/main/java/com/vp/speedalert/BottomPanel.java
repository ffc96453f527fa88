package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

/**
 * Vertical panel with id llb that fills its parent and registers itself in holder.buttonContainer.
 */
@SuppressLint("ViewConstructor")
public class BottomPanel extends LinearLayout {
    public BottomPanel(Context context, ViewHolder holder, boolean showVoice, boolean showAd, boolean landscape) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // In portrait, it sits below vitesseb. Its bottom is above voix when showVoice, otherwise
        // at the parent bottom, or above ad_view when showAd is set.
        if (!landscape) {
            params.addRule(RelativeLayout.BELOW, R.id.vitesseb);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);

            if (showVoice) params.addRule(RelativeLayout.ABOVE, R.id.voix);
            else if (!showAd) params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            else params.addRule(RelativeLayout.ABOVE, R.id.ad_view);
        } else {
            // In landscape, it sits right of vitesseb and spans the parent's full height.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.vitesseb);
            params.setMargins(Dimens.spacingS, Dimens.spacingXs, Dimens.spacingS, Dimens.spacingXs);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        this.setLayoutParams(params);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setId(R.id.llb);

        holder.buttonContainer = this;
    }
}
