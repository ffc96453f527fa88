/*
 * A large title TextView with the given text and id R.id.titre, drawn in Colors.colorSecondary on
 * a transparent background. It is anchored at the top left of a RelativeLayout with a 20 dp margin
 * on every side.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint({"ViewConstructor", "AppCompatCustomView"})
public class TitleView extends TextView {
    public TitleView(final android.content.Context context, final String title) {
        super(context);
        final int spacing = AppUtils.dpToPx(context, 20);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        lp.setMargins(spacing, spacing, spacing, spacing);
        setLayoutParams(lp);
        setId(R.id.titre);
        setText(title);
        // The setTextAppearance overload without a Context exists from API 23 (M); older devices
        // need the form that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(android.R.style.TextAppearance_Large);
        } else {
            setTextAppearance(context, android.R.style.TextAppearance_Large);
        }
        setTextColor(Colors.colorSecondary);
        setBackgroundResource(android.R.color.transparent);
        setClickable(false);
    }
}
