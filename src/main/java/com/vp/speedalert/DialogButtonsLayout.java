/*
 * Button row for dialogs with a cancel label (id annule) and an OK label (id ok), both using the
 * platform's own cancel and OK strings.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * DialogButtonsLayout
 *
 *********************************************************************************
*/
@SuppressLint("ViewConstructor")
public class DialogButtonsLayout extends ButtonsLayout
{

    public DialogButtonsLayout(Context context, int align)
    {
        super(context, align);

        Resources res = context.getResources();

        addView(new LabelView(context, res, 0, R.id.annule, android.R.string.cancel, true));
        // Only the third argument (0 versus spacingXl) and the last flag differ between the two
        // labels.
        addView(new LabelView(context, res, Dimens.spacingXl, R.id.ok, android.R.string.ok, false));
    }

}
