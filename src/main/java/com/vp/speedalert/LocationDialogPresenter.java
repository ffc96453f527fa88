/*
 * The constructor builds and shows an OptionDialog with the location title, one medium-text
 * message and a single OK button. Tapping OK dismisses the dialog, and the dismiss listener then
 * reports to the callbacks.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

class LocationDialogPresenter {
    public LocationDialogPresenter(Context context, ActivityCallbacks callbacks) {
        Resources resources = context.getResources();
        DialogMessage[] messages = new DialogMessage[] {
                OptionDialog.createMessage(resources.getString(R.string.location10Mes),
                        android.R.style.TextAppearance_Medium, 0, 0)
        };
        DialogButton[] buttons = new DialogButton[] {
                OptionDialog.createButton(android.R.string.ok, R.id.ok)
        };
        Dialog dialog = new OptionDialog(context,
                resources.getString(R.string.location10Titre),
                messages,
                buttons);
        // The OK button is looked up by the R.id.ok id passed to createButton above; if the dialog
        // held no view with that id, the call on the result would throw a NullPointerException.
        dialog.findViewById(R.id.ok).setOnClickListener(v -> dismissOnClick(dialog, v));
        // Every dismissal, whether by OK or any other route, ends in callbacks.onLocationDialogDismissed().
        dialog.setOnDismissListener(d -> notifyDismissed(callbacks, d));
        // Both listeners are attached before show, so a dismissal cannot happen before they are in
        // place.
        dialog.show();
    }

    private static void dismissOnClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void notifyDismissed(ActivityCallbacks callbacks, DialogInterface d) {
        callbacks.onLocationDialogDismissed();
    }
}
