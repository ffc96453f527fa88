/*
 * An ImageView that shows the hud drawable scaled to a square of Dimens.spacing30 pixels. It sits
 * at the top left of a RelativeLayout parent with small margins and carries the id R.id.hud.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class HudImageView extends ImageView {
    public HudImageView(final android.content.Context context) {
        super(context);
        final android.graphics.Bitmap source = android.graphics.BitmapFactory.decodeResource(context.getResources(), R.drawable.hud);
        final android.graphics.Bitmap hud = android.graphics.Bitmap.createScaledBitmap(source, Dimens.spacing30, Dimens.spacing30,
                false);
        // createScaledBitmap can return the source itself when its size already matches. The
        // source is therefore recycled only when a new bitmap was made, so the view never draws a
        // recycled bitmap.
        if (source != hud) {
            source.recycle();
        }

        final android.widget.RelativeLayout.LayoutParams hudParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        hudParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        hudParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        hudParams.setMargins(Dimens.spacingS, Dimens.spacingXs, 0, 0);
        setLayoutParams(hudParams);
        setImageBitmap(hud);
        setId(R.id.hud);
    }
}
