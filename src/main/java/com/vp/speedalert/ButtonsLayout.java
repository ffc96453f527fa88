/*
 * Horizontal LinearLayout for a row of buttons, placed right-aligned in a RelativeLayout below the
 * view whose id is given. It sets its own margins and padding.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class ButtonsLayout extends LinearLayout {

    public ButtonsLayout(Context context, int aboveId) {
        super(context);

        // 10 and 20 dp are converted to pixels once and reused for the margins and padding below.
        int smallSpacing = AppUtils.dpToPx(context, 10);
        int largeSpacing = AppUtils.dpToPx(context, 20);

        setOrientation(LinearLayout.HORIZONTAL);
        // Every instance gets the same id, so siblings can position themselves against this row.
        setId(R.id.Boutons);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.BELOW, aboveId);
        params.setMargins(smallSpacing, largeSpacing, smallSpacing, largeSpacing);
        setLayoutParams(params);
        // Padding is on the right and bottom only, keeping buttons off the edge of the row.
        setPadding(0, 0, largeSpacing, smallSpacing);
    }
}
