/*
 * Plain image view meant for a LinearLayout parent. It sets no image, id or other property,
 * leaving those to the code that creates it.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/*
 *********************************************************************************
 *
 * IconView
 *
 *********************************************************************************
*/
@SuppressLint("AppCompatCustomView")
public class IconView extends ImageView
{

    public IconView(Context context)
    {
        super(context);

        // Both dimensions wrap the image; the params are of LinearLayout type.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

}
