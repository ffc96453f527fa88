/*
 * Shows the given title in a wrap-content TextView with medium text appearance, top gravity and a
 * white background.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class SubtitleView extends TextView {
    public SubtitleView(Context ctx, String title) {
        super(ctx);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        AppUtils.styleText(ctx,
                this,
                android.R.style.TextAppearance_Medium,
                android.R.color.black);
        this.setGravity(Gravity.TOP);
        this.setBackgroundResource(android.R.color.white);
        this.setText(title);
        // This runs after styleText, so any text colour it sets replaces the one applied there.
        AppUtils.setGrayTextColor(ctx, this);

    }
}
