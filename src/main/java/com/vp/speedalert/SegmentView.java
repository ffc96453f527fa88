package com.vp.speedalert;

import static com.vp.speedalert.Dimens.spacing30;
import static com.vp.speedalert.Dimens.spacing41;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vp.com.vit80.R;

/**
 * Road-segment image scaled to spacing41 by spacing30. It starts invisible.
 */
@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class SegmentView extends ImageView {


    /**
     * troncon de route qui attire l'attention
     */
    public SegmentView(final Context ctx, boolean showStartStop) {
        super(ctx);

        //l'image de segment de ligne dans le drawable
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.troncon);
        //rajuste les dimensions du bitmap pour l'ecran
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, spacing41, spacing30, false);
        // createScaledBitmap can return the source itself when the size already matches. The
        // original is recycled only when a new bitmap was made.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        // The parent must be a LinearLayout. The weight is 0.25 or 0.33 depending on showStartStop.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(spacing41, spacing30);
        //25% ou 33% du poids selon showStartStop

        params.weight = showStartStop ? 0.25f : 0.33f;
        setLayoutParams(params);
        setImageBitmap(scaled);
        setId(R.id.troncon);
        setVisibility(View.INVISIBLE);

    }
}
