/*
 * Builds a horizontal wrap-content row. It shows a TitleTextView first only when hasIcon is set,
 * followed by a SubtitleView carrying the title text.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
public class TitleBar extends LinearLayout {
    public TitleBar(Context ctx, String title, boolean hasIcon) {
        super(ctx);
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(HORIZONTAL);
        if (hasIcon) {
            this.addView(new TitleTextView(ctx));
        }
        this.addView(new SubtitleView(ctx, title));
    }
}
