/*
 * Dismisses the given dialog on any click. ConfirmEraseDialog attaches it to its cancel button.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissClickListener(Dialog dialog) {

        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }

}
