/*
 * Builds the help section: a title row whose clicks go to the given listener, followed by a
 * HelpPanel that registers itself in views.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

public class HelpLayout extends HeaderLayout2 {

    public HelpLayout(Context context, Resources resources, LayoutViews views,
                      View.OnClickListener clickListener) {
        super(context);

        setId(R.id.llvit);
        addView(new ListenerToggleItem(context, resources, R.string.Set_Titre_Aide, clickListener));
        addView(new HelpPanel(context, resources, views));
    }
}
