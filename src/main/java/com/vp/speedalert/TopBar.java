/*
 * Builds a full-width black bar pinned to its parent's top-left corner. Its children, LogoView
 * then AppNameTextView, are centred vertically.
 */
package com.vp.speedalert;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class TopBar extends RelativeLayout {
    public TopBar(Context ctx) {
        super(ctx);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.setLayoutParams(layoutParams);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setBackgroundColor(Color.BLACK);
        // The id lltitre lets RelativeLayout siblings position themselves against this bar.
        this.setId(R.id.lltitre);
        this.addView(new LogoView(ctx));
        this.addView(new AppNameTextView(ctx));
    }
}
