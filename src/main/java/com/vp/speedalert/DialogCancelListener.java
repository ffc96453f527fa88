package com.vp.speedalert;

import android.content.DialogInterface;

/*
 *********************************************************************************
 *
 * DialogCancelListener
 *
 *********************************************************************************
*/
public class DialogCancelListener extends ControllerHolder implements DialogInterface.OnCancelListener
{

    /**
     * A cancelled dialog is sent down the same onDialogClosed path as a dismissed one.
     */
    public DialogCancelListener(ActivityCallbacks controller)
    {
        super(controller);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        callbacks.onDialogClosed();
    }

}
