/*
 * Text button placed at the bottom right of a RelativeLayout, with id annule, the platform's ok
 * string in medium text, and a minimum width of 75 dp converted to pixels.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class CancelButton2 extends TextView {
    public CancelButton2(Context context) {
        super(context);

        int margin = Dimens.spacingM;
        int padding = Dimens.spacingXl;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The side margins are spacingM, the top margin is zero, and the bottom margin reuses the
        // padding value spacingXl.
        params.setMargins(margin, 0, margin, padding);
        this.setLayoutParams(params);
        AppUtils.setTextAppearanceCompat(context, this, android.R.style.TextAppearance_Medium);
        this.setTextColor(-10461088);
        this.setId(R.id.annule);

        this.setGravity(4);
        this.setText(this.getResources().getText(android.R.string.ok));
        // Padding is applied only on the right and bottom, both spacingXl.
        this.setPadding(0, 0, padding, padding);
        this.setMinWidth(AppUtils.dpToPx(context, 75));
    }
}
