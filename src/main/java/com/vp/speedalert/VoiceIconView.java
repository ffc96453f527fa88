/*
 * Image view centred horizontally in a RelativeLayout parent with spacingS left and top margins.
 * It shows the bitmap that MicroBitmapCache returns for index 1 and carries the id ivvoix.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class VoiceIconView extends ImageView {

    public VoiceIconView(final Context context, final MicroBitmapCache cache) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(Dimens.spacingS, Dimens.spacingS, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setLayoutParams(params);
        setImageBitmap(cache.getMicroBitmap(context, 1));
        setId(R.id.ivvoix);
    }
}
