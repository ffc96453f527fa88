/*
 * A wrap-content text label showing the R.string.Set_Vit_Limite string. It uses LinearLayout
 * params, so it is meant to sit inside a LinearLayout parent.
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
public class LimitLabel extends TextView {

    public LimitLabel(Context context, Resources resources) {

        super(context);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);

        // The text comes from the Resources passed in rather than from context, so the caller
        // chooses the resource set.
        setText(resources.getString(R.string.Set_Vit_Limite));

    }

}
