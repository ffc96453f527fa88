package com.vp.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import vp.com.vit80.R;

/**
 * Two-step confirmation. The first OK swaps the message; only the second OK runs the callback.
 */
public class ResetDbDialog extends Dialog {
    /**
     * l'état controle quelle étape du processus est en cours
     */
    private int state = 1;
    /**
     * appelé lorsque l'action reset est confirmé
     */
    protected ResetCallback callback = null;

    public ResetDbDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ResetDatabaseDialogView(context, R.string.Dlg_Reset_DB_mes));
        findViewById(R.id.ok).setOnClickListener(this::onOkClicked);
        findViewById(R.id.annule).setOnClickListener(this::onCancelClicked);

    }

    private void onOkClicked(View v) {
        confirmReset();
    }

    /**
     * Cancel dismisses at either step without calling the callback.
     */
    private void onCancelClicked(View v) {
        closeDialog();
    }

    public void closeDialog() {
        dismiss();
    }

    public void confirmReset() {
        if (state == 1) {
            //le premier click affiche un message spécial, le second confirme le reset
            ((TextView) findViewById(R.id.msgresetdb)).setText(getContext().getResources().getString(R.string.Dlg_Reset_DB_mes2));
            state = 2;
        } else {
            // A dialog with no callback set just closes on the second OK.
            if (callback != null) {
                callback.onReset();
            }
            dismiss();
        }
    }

    /**
     * Reçoit des classe qui va implemente l'interface
     */
    public void setCallback(ResetCallback resetCallback) {
        callback = resetCallback;
    }
}
