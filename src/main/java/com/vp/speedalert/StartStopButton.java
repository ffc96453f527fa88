/*
 * Text view styled as a small white-on-grey button near the HUD, set shown or hidden once at
 * construction.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class StartStopButton extends TextView {
    // Shown only when the start/stop button setting is on; placed right of the R.id.hud view at
    // the top, starting with the START label.
    public StartStopButton(Context context, boolean shown) {
        super(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF only resolves if a sibling with id hud sits in the same RelativeLayout.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.hud);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(Dimens.spacingM, Dimens.spacingS, 0, 0);

        this.setLayoutParams(layoutParams);
        // The id lets sibling layout rules or lookups reference the button.
        this.setId(R.id.startstop);
        this.setPadding(Dimens.spacingS, Dimens.spacingS, Dimens.spacingS, Dimens.spacingS);

        AppUtils.setTextColorRes(context, this, android.R.color.white);
        AppUtils.setBackgroundColorRes(context, this, android.R.color.darker_gray);

        // GONE rather than INVISIBLE, so a hidden button takes no space and views laid out
        // relative to it shift.
        this.setVisibility(shown ? VISIBLE : GONE);

        this.setText(context.getResources().getString(R.string.START));
    }
}
