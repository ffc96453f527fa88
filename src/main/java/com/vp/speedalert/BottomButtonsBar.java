package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

/**
 * Black full-width bar pinned to the bottom of a RelativeLayout parent.
 */
@SuppressLint("ViewConstructor")
public class BottomButtonsBar extends LinearLayout {
    /**
     * les boutons du bas
     */
    public BottomButtonsBar(Context context, RowViews views, boolean trackMode) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // trackMode is passed through to ButtonRow.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        setId(R.id.boutonsBas);
        //tous les boutons sont dans un tableau sur une seule ligne
        setBackgroundColor(Color.BLACK);
        addView(new ButtonRow(context, views, trackMode));


    }
}
