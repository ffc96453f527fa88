/*
 * Large-text button labelled tronconfin at 24sp; clicks go through a ForwardingClickListener to
 * the given ConfirmEraseDialog.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import vp.com.vit80.R;

public class EndSectionButton extends LargeTextView {

    public EndSectionButton(Context context, Resources res, ConfirmEraseDialog dialog) {
        super(context);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        this.setText(res.getString(R.string.tronconfin));
        this.setOnClickListener(new ForwardingClickListener(dialog));
    }
}
