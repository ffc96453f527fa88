/*
 * A vertical LinearLayout that fills a RelativeLayout below R.id.vitesse. Below it is the voice
 * view when that is shown, else the ad view when that is shown, else the bottom of the parent.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class VoiceLayout extends android.widget.LinearLayout {
    public VoiceLayout(final android.content.Context context, final boolean showVoice, final boolean showAd) {
        super(context);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Example: showVoice false with showAd true puts it above R.id.ad_view, and both false pin
        // it to the parent bottom. When showVoice is true, showAd is not read.
        if (showVoice) {
            lp.addRule(RelativeLayout.ABOVE, R.id.voix);
        } else {
            if (!showAd) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                lp.addRule(RelativeLayout.ABOVE, R.id.ad_view);
            }
        }

        lp.addRule(RelativeLayout.BELOW, R.id.vitesse);
        final int spacing = Dimens.spacingS;
        lp.setMargins(spacing, 0, spacing, 0);
        setLayoutParams(lp);
        setOrientation(VERTICAL);
    }
}
