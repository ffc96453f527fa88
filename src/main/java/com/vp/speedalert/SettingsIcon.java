/*
 * Shows the settings drawable scaled to a square spacing30 pixels wide. It is pinned to the right
 * edge of a RelativeLayout parent and has id param.
 */
package com.vp.speedalert;

import static com.vp.speedalert.Dimens.spacing30;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class SettingsIcon extends ImageView {

    public SettingsIcon(Context ctx) {
        super(ctx);

        //bouton de paramètres sur la droite
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.settings);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, spacing30, spacing30, false);
        // createScaledBitmap may return the source itself when the size already matches, and
        // recycling it then would free the bitmap being shown.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_RIGHT only takes effect inside a RelativeLayout.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        setLayoutParams(params);
        setImageBitmap(scaled);
        setId(R.id.param);

    }
}
