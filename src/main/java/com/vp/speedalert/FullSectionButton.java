/*
 * Large-text button labelled tronconentier at 24sp; each click goes through a
 * ForwardingClickListener to the given ConfirmEraseDialog.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import vp.com.vit80.R;

public class FullSectionButton extends LargeTextView {

    public FullSectionButton(Context context, Resources res, ConfirmEraseDialog dialog) {
        super(context);
        this.setText(res.getString(R.string.tronconentier));
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        this.setOnClickListener(new ForwardingClickListener(dialog));
    }
}
