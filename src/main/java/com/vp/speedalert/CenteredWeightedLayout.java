/*
 * A LinearLayout whose only child is a ShortNumberEditText built from the shared ViewRefs. Its
 * weight of 4 gives it that proportion of any spare space in a LinearLayout parent, measured
 * against the weights of its siblings.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
public class CenteredWeightedLayout extends LinearLayout {

    public CenteredWeightedLayout(Context context, ViewRefs viewRefs) {
        super(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.weight = 4f;

        setLayoutParams(params);
        setGravity(Gravity.CENTER_HORIZONTAL);

        addView(new ShortNumberEditText(context, viewRefs));
    }
}
