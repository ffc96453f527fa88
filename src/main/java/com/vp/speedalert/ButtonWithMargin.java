/*
 * A wrap-sized button for a LinearLayout parent. It is pushed down by the given top margin,
 * labelled with entry 195 of StringConstants.strings and wired to the supplied click listener.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class ButtonWithMargin extends Button
{
    public ButtonWithMargin(Context context, OnClickListener onClick, int topMargin)
    {
        super(context);

        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only the top margin is set; left, right and bottom stay zero.
        lp.setMargins(0, topMargin, 0, 0);
        setLayoutParams(lp);
        String[] strings = StringConstants.strings;
        setText(strings[195]);
        setOnClickListener(onClick);
    }
}
