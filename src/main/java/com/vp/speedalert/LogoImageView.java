/*
 * Shows the vit80 drawable as a square logo, spacing30 on each side, with a spacingS margin all
 * round. It carries the id logo.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class LogoImageView extends ImageView {

    public LogoImageView(final Context context) {
        super(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Dimens.spacing30,
                Dimens.spacing30
        );
        params.setMargins(Dimens.spacingS, Dimens.spacingS, Dimens.spacingS, Dimens.spacingS);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        setImageResource(R.drawable.vit80);
        setId(R.id.logo);
    }
}
