/*
 * Image view that shows the hud drawable scaled to a square of Dimens.spacing30 pixels. It is
 * pinned to the left edge of its RelativeLayout parent and has the hud id.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * HudImageView2
 *
 *********************************************************************************
*/
@SuppressLint("AppCompatCustomView")
public class HudImageView2 extends ImageView
{

    public HudImageView2(Context context)
    {
        super(context);

        Resources res = context.getResources();

        Bitmap original = BitmapFactory.decodeResource(res, R.drawable.hud);
        int hudSize = Dimens.spacing30;
        // The filter flag is false, so scaling uses nearest-neighbour sampling with no smoothing.
        Bitmap scaled = Bitmap.createScaledBitmap(original, hudSize, hudSize, false);

        // createScaledBitmap may return the source itself when the size already matches. Recycling
        // only when the two differ keeps the displayed bitmap usable.
        if (original != scaled)
        {
            original.recycle();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        setLayoutParams(params);
        setImageBitmap(scaled);
        setId(R.id.hud);
    }

}
