/*
 * LinearLayout params preset to wrap content in both width and height.
 */
package com.vp.speedalert;

import android.widget.LinearLayout;

public class WrapContentLayoutParams extends LinearLayout.LayoutParams {
    public WrapContentLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
}
