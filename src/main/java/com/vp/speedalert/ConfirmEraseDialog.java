/*
 * Builds and shows an OptionDialog that asks the user to confirm an erase on host. An actionType
 * of 0 selects the tronconeffaceend title and message and puts a DismissingClickListener on OK.
 * Any other value selects the tronconeffacetout strings and puts a DialogDismissListener on OK.
 * Cancel only closes the dialog.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import vp.com.vit80.R;

public class ConfirmEraseDialog {

    private final MapHost2 host;
    private final Context context;
    private final int actionType;

    public ConfirmEraseDialog(MapHost2 host, Context context, int actionType) {
        this.host = host;
        this.context = context;
        this.actionType = actionType;
    }

    public void confirm() {

        Resources resources = context.getResources();

        // Only 0 counts as the first case. Values such as 1 or -1 all take the tronconeffacetout
        // strings, for the title as well as the message.
        DialogMessage message = OptionDialog.createMessage(
                resources.getString(
                        (actionType == 0)
                                ? R.string.tronconeffaceendmessage
                                : R.string.tronconeffacetoutmessage
                ),
                android.R.style.TextAppearance_Medium,
                0, 0
        );

        DialogButton okButton = OptionDialog.createButton(
                android.R.string.ok, R.id.ok
        );

        DialogButton cancelButton = OptionDialog.createButton(
                android.R.string.cancel, R.id.annule
        );

        Dialog dialog = new OptionDialog(
                context,
                resources.getString(
                        (actionType == 0)
                                ? R.string.tronconeffaceendtitre
                                : R.string.tronconeffacetouttitre
                ),
                new DialogMessage[]{message},
                new DialogButton[]{cancelButton, okButton}
        );

        // The buttons are found by the ids given to createButton above, so R.id.ok and R.id.annule
        // here must match those ids. The listener classes differ in the same actionType test that
        // picked the wording.
        dialog.findViewById(R.id.ok).setOnClickListener(
                (actionType == 0)
                        ? new DismissingClickListener(host, dialog)
                        : new DialogDismissListener(host, dialog)
        );

        dialog.findViewById(R.id.annule).setOnClickListener(new DismissClickListener(dialog));

        dialog.show();

    }

}
