/*
 * Image of the troncon drawable, invisible at first, scaled to Dimens.spacing41 by
 * Dimens.spacing30 pixels and pinned to the parent's right edge between the views with ids param
 * and reference.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class TronconImageView extends ImageView {
    public TronconImageView(Context context) {
        super(context);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.troncon);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Dimens.spacing41, Dimens.spacing30, false);
        // createScaledBitmap can return the source itself when the size already matches, so the
        // decoded bitmap is recycled only when a new one was made.
        if (bitmap != scaled) {
            bitmap.recycle();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.param);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.reference);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        setLayoutParams(layoutParams);
        setImageBitmap(scaled);
        setId(R.id.troncon);
        // INVISIBLE, unlike GONE, keeps the image's space in the layout while it is hidden.
        setVisibility(View.INVISIBLE);
    }
}
