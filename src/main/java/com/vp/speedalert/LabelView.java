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
    // id is used as the left margin in pixels, marginRes as the view id and idt as the text
    // resource, the order every caller passes them in.
    public LabelView(Context ctx, Resources res, int id, int marginRes, int idt, boolean gravity) {
        super(ctx);
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(id, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
        this.setTextColor(Color.rgb(0x60, 0x60, 0x60));
        this.setId(marginRes);
        this.setGravity(gravity ? 4 : Gravity.CENTER);
        this.setText(res.getText(idt));
        // Each label is at least 75 dp wide, however short its text.
        this.setMinWidth(AppUtils.dpToPx(ctx, 75));
    }
}
