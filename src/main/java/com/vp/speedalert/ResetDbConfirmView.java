/*
 * Builds a white confirmation panel with a title, the message from messageRes, and a row of cancel
 * and OK labels. The labels carry the ids annule and ok and get no click handlers here.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

class ResetDbConfirmView extends RelativeLayout {

    public ResetDbConfirmView(Context context, int messageRes) {

        super(context);

        // 20 dp converted to pixels is passed to the OK label, while the cancel label gets 0.
        final int padding = AppUtils.dpToPx(context, 20);
        Resources resources = getResources();

        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setId(R.id.rldialog);

        addView(new TitleView(context, resources.getString(R.string.Dlg_Reset_Map_titre)));
        addView(new MessageTextView(context, resources.getString(messageRes),
                R.id.msgresetdb));

        // The button row gets the id msgresetdb, which the message view also carries.
        final ViewGroup buttons = new ButtonsLayout(context, R.id.msgresetdb);
        buttons.addView(new LabelView(context, resources, 0, R.id.annule, android.R.string.cancel, true));
        buttons.addView(new LabelView(context, resources, padding, R.id.ok, android.R.string.ok, false));

        addView(buttons);
    }
}
