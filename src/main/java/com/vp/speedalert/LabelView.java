/*
 * Builds a wrap-content, medium-appearance label for a LinearLayout row. It has a left margin
 * only, a fixed view id, and text read from a resource. Its minimum width of 75 dp lets labels in
 * different rows line up.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class LabelView extends TextView {
    public LabelView(Context ctx, Resources res, int margin, int viewId, int textRes, boolean gravity) {
        super(ctx);
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
        // Equal red, green and blue of 0x60 give a mid gray.
        this.setTextColor(Color.rgb(0x60, 0x60, 0x60));
        this.setId(viewId);
        this.setGravity(gravity ? 4 : Gravity.CENTER);
        this.setText(res.getText(textRes));
        this.setMinWidth(AppUtils.dpToPx(ctx, 75));
    }
}
