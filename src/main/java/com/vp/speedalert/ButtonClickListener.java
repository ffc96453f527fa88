package com.vp.speedalert;

import android.view.View;

/*
 *********************************************************************************
 *
 * ButtonClickListener
 *
 *********************************************************************************
*/
public class ButtonClickListener extends ControllerHolder implements View.OnClickListener
{

    public ButtonClickListener(ActivityCallbacks controller)
    {
        super(controller);
    }

    /**
     * Every click calls onGpsOffDialogOk, whatever the view; the view is not passed on.
     */
    @Override
    public void onClick(View view)
    {
        callbacks.onGpsOffDialogOk();
    }
}
