/*
 * Builds a full-width bar pinned to the parent's bottom with a voice icon and two message views.
 * The bar is blue, takes the id voix, and has spacingS padding only above and below.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class VoiceStatusLayout extends RelativeLayout {

    /**
     * Bar at the bottom, GONE when created. It fills refs.voiceIconView, refs.primaryLabel and refs.secondaryLabel so
     * callers can update them, and both messages start as the Wait text.
     */
    public VoiceStatusLayout(final Context context, final ViewHolder refs, final MicroBitmapCache cache) {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);

        int padding = Dimens.spacingS;
        setPadding(0, padding, 0, padding);
        // The leading FF alpha byte makes the colour fully opaque.
        setBackgroundColor(0xFF002AA1);
        setId(R.id.voix);

        String waitLabel = context.getResources().getString(R.string.Wait);

        refs.voiceIconView = new VoiceIconView(context, cache);
        addView(refs.voiceIconView);

        refs.primaryLabel = new LeftVoiceMessageView(context, waitLabel);
        addView(refs.primaryLabel);

        refs.secondaryLabel = new RightVoiceMessageView(context, waitLabel);
        addView(refs.secondaryLabel);

        // Hidden only after its children are added, so every reference in refs points to a built
        // view before the bar is shown.
        setVisibility(View.GONE);
    }
}
