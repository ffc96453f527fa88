/*
 * Gray label for the satellite state, placed at the left of a RelativeLayout parent and aligned to
 * the bottom of the vitesse view. Its text is built from a format string.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class SatelliteTextView extends TextView {

    public SatelliteTextView(Context context) {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.vitesse);
        params.setMargins(Dimens.spacingS, 0, 0, 0);
        setLayoutParams(params);
        setId(R.id.etat);
        AppUtils.setGrayTextColor(context, this);

        Resources resources = context.getResources();
        // The Satellite resource is used as a format string with 0 as its only argument, so the
        // label starts showing zero.
        setText(String.format(resources.getString(R.string.Satellite), 0));
    }
}
