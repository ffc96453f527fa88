/*
 * Builds a square ImageView of Dimens.spacing30 per side, centred, with a spacingS margin on every
 * side. It shows the vit80 drawable under id R.id.logo so other views can find it.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class LogoView extends ImageView {
    public LogoView(Context ctx) {
        super(ctx);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Dimens.spacing30, Dimens.spacing30);
        layoutParams.setMargins(Dimens.spacingS, Dimens.spacingS, Dimens.spacingS, Dimens.spacingS);
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
        this.setImageResource(R.drawable.vit80);
        this.setId(R.id.logo);
    }
}
