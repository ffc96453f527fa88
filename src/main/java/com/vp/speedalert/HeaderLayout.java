/*
 * Builds a black title bar that spans the parent's width at the top left and carries the id
 * lltitre. It holds the logo and then the app title, both centred vertically.
 */
package com.vp.speedalert;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class HeaderLayout extends RelativeLayout {

    public HeaderLayout(final Context context) {

        super(context);

        // The top and left alignment rules apply only when the parent is a RelativeLayout.
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        setLayoutParams(layoutParams);

        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.BLACK);
        setId(R.id.lltitre);

        addView(new LogoImageView(context));
        addView(new AppTitleView(context));
    }
}
