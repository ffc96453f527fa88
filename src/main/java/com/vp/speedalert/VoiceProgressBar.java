/*
 * A hidden horizontal progress bar with a custom drawable for the voice wait state, ranging from 0
 * to 100.
 */
package com.vp.speedalert;

import android.content.Context;
import android.widget.ProgressBar;

import vp.com.vit80.R;

public class VoiceProgressBar extends ProgressBar {
    public VoiceProgressBar(Context context) {
        // Passing the horizontal style attribute makes the bar linear instead of the default
        // spinning circle.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.setProgressDrawable(context.getResources().getDrawable(R.drawable.attentevoix));
        this.setId(R.id.attenteVoix);
        this.setMax(100);
        this.setProgress(0);
        // Starts at 0 and GONE, so it takes no space until shown.
        this.setVisibility(GONE);
    }
}
