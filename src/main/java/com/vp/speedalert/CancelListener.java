/*
 * Dialog cancel listener that reports each cancellation to the held callbacks as
 * onGpsDialogCancelled.
 */
package com.vp.speedalert;

import android.content.DialogInterface;

public class CancelListener extends ControllerHolder implements DialogInterface.OnCancelListener {
    public CancelListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callbacks.onGpsDialogCancelled();
    }
}
