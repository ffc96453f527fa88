/*
 * TextView showing the Set_Defaut string, read once from the given Resources when the view is
 * built.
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
public class DefaultLabel extends TextView {

    public DefaultLabel(Context context, Resources res) {
        super(context);
        // Wrap-content LinearLayout params mean this label is meant for a LinearLayout parent.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String info = res.getString(R.string.Set_Defaut);
        this.setText(info);
    }
}
