/*
 * A MessageTextView2 built with both boolean flags true and with the caller's click listener.
 * SoundSettingsRow and VoiceSettingsRow use it as a section's tappable first item.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

@SuppressLint("ViewConstructor")
public class ListenerToggleItem extends MessageTextView2 {

    public ListenerToggleItem(Context context, Resources resources, int messageResId, View.OnClickListener listener) {

        super(context, resources, messageResId, true, true);

        setOnClickListener(listener);

    }

}
