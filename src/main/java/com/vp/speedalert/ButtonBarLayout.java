/*
 * A horizontal bar pinned to the bottom-right of its RelativeLayout parent. It holds a Cancel
 * label followed by an OK label, both taken from the platform's standard strings, with the same
 * spacingL padding on every side.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

class ButtonBarLayout extends LinearLayout
{

    public ButtonBarLayout(Context context)
    {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);

        int pad = Dimens.spacingL;
        setPadding(pad, pad, pad, pad);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END);
        // Other views in the parent can anchor to this bar through R.id.bouton.
        setId(R.id.bouton);

        Resources res = getResources();
        addView(new LabelView(context, res, 0, R.id.annule, android.R.string.cancel, true));
        // The two labels differ only in the spacing value (0 for Cancel, spacingXl for OK), their
        // ids and strings, and the last flag.
        addView(new LabelView(context, res, Dimens.spacingXl, R.id.ok, android.R.string.ok, false));
    }
}
