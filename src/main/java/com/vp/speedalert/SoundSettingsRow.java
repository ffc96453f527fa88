/*
 * A HeaderLayout2 that stacks two children. On top is a tappable Set_Titre_Noti_Son item that runs
 * the caller's listener. Below it is the initially hidden RepeatSettingsRow, which fills the
 * holder's repeat and sound fields.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class SoundSettingsRow extends HeaderLayout2 {

    public SoundSettingsRow(Context context, Resources resources, LayoutViews holder, View.OnClickListener listener) {

        super(context);

        addView(new ListenerToggleItem(context, resources, R.string.Set_Titre_Noti_Son, listener));

        addView(new RepeatSettingsRow(context, resources, holder));

    }

}
