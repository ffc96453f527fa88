/*
 * A vertically stacked LinearLayout that wraps its content and centers its children both ways,
 * with AppUtils.initLayout applied first.
 */
package com.vp.speedalert;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class CenteredBox extends LinearLayout {
    public CenteredBox(Context context) {
        super(context);
        // initLayout runs before the settings below, so any orientation, gravity or layout params
        // it may set are overridden by them.
        AppUtils.initLayout(this, context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        this.setLayoutParams(contentParams);
    }
}
