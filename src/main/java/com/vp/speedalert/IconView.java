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

        // -2 sizes both dimensions to the image; the params are of LinearLayout type.
        setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    }

}
