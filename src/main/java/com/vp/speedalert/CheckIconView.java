/*
 * Image view sized exactly to the first bitmap of the given array and given the CocheIV id; it
 * sets no image itself.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * CheckIconView
 *
 *********************************************************************************
*/
@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class CheckIconView extends ImageView
{

    public CheckIconView(Context context, Bitmap[] bitmaps)
    {
        super(context);

        // Only index 0 is read, so the array must hold at least one bitmap; an empty array throws
        // ArrayIndexOutOfBoundsException.
        Bitmap uncheckedIcon = bitmaps[0];

        int width = uncheckedIcon.getWidth();
        int height = uncheckedIcon.getHeight();

        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        setId(R.id.CocheIV);
    }

}
