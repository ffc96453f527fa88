/*
 * An empty vertical LinearLayout for a RelativeLayout parent, full width with wrapped height. Its
 * small top padding is Dimens.spacingS, and it adds no children itself.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class HeaderLayout2 extends LinearLayout
{
    public HeaderLayout2(Context context)
    {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setPadding(0, Dimens.spacingS, 0, 0);
        setLayoutParams(params);
        setOrientation(VERTICAL);
    }
}
