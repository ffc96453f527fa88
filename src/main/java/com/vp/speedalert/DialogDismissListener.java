/*
 * Click listener that dismisses the given dialog and then asks the MapHost2 host to delete a
 * section. The clicked view is ignored.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener
{

    private final Dialog dialog;
    private final MapHost2 host;

    public DialogDismissListener(MapHost2 host, Dialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
        this.host.deleteSection();
    }
}
