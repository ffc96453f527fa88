/*
 * A bold arrow label that is centered horizontally in a RelativeLayout. The top flag chooses the
 * up arrow below the titre view, or the down arrow above the annule view. It also chooses the
 * matching id.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
class ScrollArrowView extends TextView {

    public ScrollArrowView(Context context, boolean top) {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both the rule and its anchor follow top: BELOW titre for the top arrow, ABOVE annule for
        // the bottom one.
        params.addRule(top ? RelativeLayout.BELOW : RelativeLayout.ABOVE,
                top ? R.id.titre : R.id.annule);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setLayoutParams(params);
        setId(top ? R.id.scrollHaut : R.id.scrollBas);
        setText(top ? "˄" : "˅");
        setTypeface(null, Typeface.BOLD);
        AppUtils.styleText(context, this, android.R.style.TextAppearance_Large, android.R.color.white);
        setVisibility(VISIBLE);
        // Runs after styleText, so the gray color set here overrides the white passed there.
        AppUtils.setGrayTextColor(context, this);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
