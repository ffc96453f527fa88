/*
 * Full-width, wrap-height horizontal row with the plus id that holds only a LogoView2.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * PlusPanel
 *
 *********************************************************************************
*/
@SuppressLint("ViewConstructor")
public class PlusPanel extends LinearLayout
{

    public PlusPanel(Context context, LayoutViews views)
    {
        super(context);

        // The LayoutParams are of LinearLayout type, so the row is built for a LinearLayout
        // parent.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setId(R.id.plus);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Registers this panel in views before the logo is added. The logo is centred
        // horizontally.
        views.plusRow = this;

        LogoView2 logoView = new LogoView2(context);
        addView(logoView);
    }

}
