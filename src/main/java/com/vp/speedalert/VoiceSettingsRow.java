/*
 * A HeaderLayout2 with id R.id.llstartstop. It stacks a tappable Set_Voix item, which runs the
 * caller's listener, above a VoiceSettingsPanel that receives the holder.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class VoiceSettingsRow extends HeaderLayout2 {

    public VoiceSettingsRow(Context context, Resources resources, LayoutViews holder, View.OnClickListener listener) {

        super(context);

        setId(R.id.llstartstop);

        addView(new ListenerToggleItem(context, resources, R.string.Set_Voix, listener));

        addView(new VoiceSettingsPanel(context, resources, holder));

    }

}
