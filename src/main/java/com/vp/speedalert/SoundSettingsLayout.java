/*
 * A HeaderLayout2 that stacks a toggle row for sound announcements, wired to the given click
 * listener, above a SoundSpeedSettings block that fills the shared LayoutViews holder.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class SoundSettingsLayout extends HeaderLayout2 {
    public SoundSettingsLayout(final android.content.Context context, final android.content.res.Resources resources, final LayoutViews viewHolder, final android.view.View.OnClickListener listener) {
        super(context);
        addView(new ListenerToggleItem(context, resources, R.string.Set_Annonces_Sonores, listener));
        addView(new SoundSpeedSettings(context, resources, viewHolder));
    }
}
