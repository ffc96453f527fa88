/*
 * RadioButton with wrap-content LinearLayout params, black text from the given string resource,
 * and the given integer as its tag.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class RadioOption extends RadioButton {

    public RadioOption(Context context, Resources res, int textId, int tag) {
        super(context);
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String info = res.getString(textId);
        this.setText(info);
        this.setTextColor(Color.BLACK);
        // setTag takes an Object, so the int is boxed to an Integer, and code reading it back must
        // cast to Integer.
        this.setTag(tag);
    }
}
