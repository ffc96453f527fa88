/*
 * A large title TextView that shows the Titre_Nouveau string in Colors.colorSecondary on a
 * transparent background, anchored at the top left of a RelativeLayout.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class NewTitleView extends TextView {
    public NewTitleView(final android.content.Context context) {
        super(context);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        lp.setMargins(Dimens.spacingXl, Dimens.spacingXl, Dimens.spacingXl, Dimens.spacingM);
        setLayoutParams(lp);
        // Other views place themselves BELOW R.id.titre, as TextListLayout does, so this id must
        // stay.
        setId(R.id.titre);
        setText(context.getResources().getString(R.string.Titre_Nouveau));
        AppUtils.setTextAppearanceCompat(context, this, android.R.style.TextAppearance_Large);
        setTextColor(Colors.colorSecondary);
        setBackgroundResource(android.R.color.transparent);
        // Set to not clickable, so taps on the title are not handled by it.
        setClickable(false);
    }
}
