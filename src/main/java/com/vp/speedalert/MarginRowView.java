/*
 * Full-width, wrap-content RelativeLayout row with a top margin of top pixels and an optional
 * click listener.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class MarginRowView extends RelativeLayout {
    public MarginRowView(Context context, int top) {
        this(context, top, null);
    }

    public MarginRowView(Context context, int top, View.OnClickListener listener) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, top, 0, 0);
        setLayoutParams(layoutParams);
        // A null listener leaves the row with no click listener, and the two-argument constructor
        // relies on that by passing null.
        if (listener != null) {
            setOnClickListener(listener);
        }
    }
}
