package com.vp.speedalert;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import vp.com.vit80.R;

/**
 * Horizontal progress bar shown while waiting for the voice, hidden by default.
 */
public class VoiceProgressBar2 extends ProgressBar {

    public VoiceProgressBar2(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setProgressDrawable(context.getResources().getDrawable(R.drawable.attentevoix));
        this.setId(R.id.attenteVoix);
        // Progress runs from 0 to 100. GONE keeps the bar out of layout until it is shown.
        this.setMax(100);
        this.setProgress(0);
        this.setVisibility(View.GONE);
     }
}
