/*
 * A two-step confirmation dialog. The first OK replaces the message with a second warning. The
 * second OK calls the ResetCallback, if one is set, and then dismisses. Cancel dismisses at either
 * stage without calling it. The ResetDbConfirmView content must contain R.id.ok, R.id.annule and
 * R.id.msgresetdb, which are looked up here.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import vp.com.vit80.R;

class ResetMapDialog extends Dialog {

    /**
     * Starts at 1 and becomes 2 after the first OK. A fresh dialog therefore always asks twice.
     */
    private int stage = 1;

    protected ResetCallback listener = null;

    public ResetMapDialog(Context context) {

        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(new ResetDbConfirmView(context, R.string.Dlg_Reset_Map_mes));

        findViewById(R.id.ok).setOnClickListener(view -> onOkClick(view));

        findViewById(R.id.annule).setOnClickListener(view -> onCancelClick(view));

    }

    private void onOkClick(View view) {

        advance();

    }

    private void onCancelClick(View view) {

        closeDialog();

    }

    public void closeDialog() {

        dismiss();

    }

    // first confirmation shows a second message, the second one runs the reset
    public void advance() {

        if (stage == 1) {

            ((TextView) findViewById(R.id.msgresetdb)).setText(getContext().getResources().getString(R.string.Dlg_Reset_Map_mes2));

            stage = 2;

        } else {

            // Read into a local before the null check. With no listener set, the second OK only
            // dismisses.
            ResetCallback callback = listener;

            if (callback != null) {

                callback.onReset();

            }

            dismiss();

        }

    }

    public void setListener(ResetCallback listener) {

        this.listener = listener;

    }

}
