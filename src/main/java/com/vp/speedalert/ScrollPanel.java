package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class ScrollPanel extends ScrollView {
    /**
     * Fills the parent below R.id.lltitre with spacingM margins.
     */
    public ScrollPanel(Context context, boolean useParachute, LayoutViews mainLayoutList, View.OnClickListener compassListener) {
        super(context);
        RelativeLayout.LayoutParams sv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        sv.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        sv.addRule(RelativeLayout.BELOW, R.id.lltitre);
        sv.setMargins(Dimens.spacingM, Dimens.spacingM, Dimens.spacingM, Dimens.spacingM);
        setLayoutParams(sv);
        setBackgroundColor(Color.WHITE);
        setVerticalScrollBarEnabled(false);
        setId(R.id.sc1);
        // Set before VitListView is constructed, so the list passed to it already holds this
        // view.
        mainLayoutList.mainScroll = this;
        addView(new VitListView(context, useParachute, mainLayoutList, compassListener));
    }
}
