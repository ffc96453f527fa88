package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class VoiceImageView extends ImageView
{

    public VoiceImageView(Context context, MicroBitmapCache microBitmaps)
    {
        super(context);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Offset by the small spacing at top and left, and centered horizontally in a
        // RelativeLayout parent.
        lp.setMargins(Dimens.spacingS, Dimens.spacingS, 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setLayoutParams(lp);

        // Uses the micro bitmap at index 1.
        setImageBitmap(microBitmaps.getMicroBitmap(context, 1));
        setId(R.id.ivvoix);
    }
}
