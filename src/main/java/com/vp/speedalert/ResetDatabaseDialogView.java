/*
 * White dialog body for a database reset. It shows a title, the text from messageRes, and a row of
 * Cancel and OK labels placed relative to that message.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class ResetDatabaseDialogView extends RelativeLayout {
    public ResetDatabaseDialogView(Context context, int messageRes) {
        super(context);
        // 20 dp converted to pixels; it is passed only to the OK label, while Cancel gets 0.
        int padding = AppUtils.dpToPx(context, 20);
        Resources resources = getResources();

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setId(R.id.rldialog);

        addView(new TitleView(context, resources.getString(R.string.Dlg_Reset_DB_titre)));
        addView(new MessageTextView(context, resources.getString(messageRes), R.id.msgresetdb));

        // ButtonsLayout receives R.id.msgresetdb, the same id given to the MessageTextView above,
        // so the two ids must stay matched for the buttons to be placed relative to the message.
        ViewGroup buttons = new ButtonsLayout(context, R.id.msgresetdb);
        buttons.addView(new LabelView(context, resources, 0, R.id.annule, android.R.string.cancel, true));
        buttons.addView(new LabelView(context, resources, padding, R.id.ok, android.R.string.ok, false));
        addView(buttons);
    }
}
