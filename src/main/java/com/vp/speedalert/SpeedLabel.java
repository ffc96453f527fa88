/*
 * Builds a wrap-content TextView showing the Set_Vit_Affichee string resource.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class SpeedLabel extends TextView {
    public SpeedLabel(Context context, Resources res) {
        super(context);
        // LinearLayout params mean this label is meant to be added to a LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setText(res.getString(R.string.Set_Vit_Affichee));
    }
}
