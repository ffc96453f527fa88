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

    public SplitPanelLayout(Context context, ConfirmEraseDialog dialog1, ConfirmEraseDialog dialog2)
    {
        super(context);

        Resources res = context.getResources();

        // Added in order: the left column with dialog1, then the right column with dialog2.
        EndSectionButton leftSide = new EndSectionButton(context, res, dialog1);
        addView(leftSide);

        FullSectionButton rightSide = new FullSectionButton(context, res, dialog2);
        addView(rightSide);
    }

}
