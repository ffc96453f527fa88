/*
 * Blue bottom panel carrying a voice icon and two message views that all start with the Wait text;
 * it is built hidden, and its three children are stored in the given ViewHolder so other code can
 * reach them. Its placement depends on the banner ad and orientation flags.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class WaitPanel extends RelativeLayout {
    public WaitPanel(Context context, ViewHolder holder, boolean bannerAd, boolean landscape, MicroBitmapCache iconCache) {
        super(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // With landscape the right edge follows the R.id.vitesseb view instead of centring.
        if (landscape)
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.vitesseb);
        else
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // With a banner the panel sits above ad_view; otherwise it is pinned to the parent's
        // bottom.
        if (bannerAd)
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
        else
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);

        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(0xFF002AA1);
        this.setId(R.id.voix);

        String waitLabel = context.getResources().getString(R.string.Wait);

        // Each child is written to holder before being added, replacing any earlier reference the
        // holder kept.
        holder.voiceIconView = new VoiceIconView(context, iconCache);
        this.addView(holder.voiceIconView);
        holder.primaryLabel = new LeftVoiceMessageView(context, waitLabel);
        this.addView(holder.primaryLabel);
        holder.secondaryLabel = new RightVoiceMessageView(context, waitLabel);
        this.addView(holder.secondaryLabel);

        // Hidden with GONE, so the panel takes no space until something makes it visible.
        this.setVisibility(View.GONE);
    }
}
