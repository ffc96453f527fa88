/*
 * Centred box with one button per confirmation dialog: the end-section button gets endDialog and
 * the full-section button gets wholeDialog.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

/*
 *********************************************************************************
 *
 * SplitPanelLayout
 *
 *********************************************************************************
*/
@SuppressLint("ViewConstructor")
public class SplitPanelLayout extends CenteredBox
{

    public SplitPanelLayout(Context context, ConfirmEraseDialog endDialog, ConfirmEraseDialog wholeDialog)
    {
        super(context);

        Resources res = context.getResources();

        // Added in order, one under the other: the end button, then the whole-section button.
        EndSectionButton endButton = new EndSectionButton(context, res, endDialog);
        addView(endButton);

        FullSectionButton wholeButton = new FullSectionButton(context, res, wholeDialog);
        addView(wholeButton);
    }

}
