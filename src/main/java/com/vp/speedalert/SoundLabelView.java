/*
 * Wrap-content text label with a medium bottom margin that shows one of two sound setting strings.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class SoundLabelView extends TextView {
    public SoundLabelView(Context context, Resources resources, boolean section) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only a bottom margin is set, which spaces this label from any view that a RelativeLayout
        // places below it.
        params.setMargins(0, 0, 0, Dimens.spacingM);
        setLayoutParams(params);
        // section selects the Set_Tronc_Son text instead of Set_Sel_Son.
        int textId = section ? R.string.Set_Tronc_Son : R.string.Set_Sel_Son;
        String text = resources.getString(textId);
        setText(text);
    }
}
