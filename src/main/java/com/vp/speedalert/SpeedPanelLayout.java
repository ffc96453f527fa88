/*
 * Speed section with the llvit id that places a title toggle, wired to the given click listener,
 * above a SpeedPanel built from the same resources and views. Both children are added in that
 * order, so the toggle comes first in the layout.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * SpeedPanelLayout
 *
 *********************************************************************************
*/
@SuppressLint("ViewConstructor")
public class SpeedPanelLayout extends HeaderLayout2
{

    public SpeedPanelLayout(Context context, Resources res, LayoutViews views, View.OnClickListener clickListener)
    {
        super(context);

        setId(R.id.llvit);

        ListenerToggleItem toggle = new ListenerToggleItem(context, res, R.string.Set_Titre_Vitesse, clickListener);
        addView(toggle);

        SpeedPanel speedPanel = new SpeedPanel(context, res, views);
        addView(speedPanel);
    }

}
