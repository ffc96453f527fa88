/*
 * RelativeLayout parameters preset to wrap content in both width and height.
 */
package com.vp.speedalert;

import android.widget.RelativeLayout;

public class WrapLayoutParams extends RelativeLayout.LayoutParams {
    public WrapLayoutParams() {
        super(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }
}
