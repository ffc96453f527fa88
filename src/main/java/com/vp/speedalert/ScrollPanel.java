/*
 * A white ScrollView with its scroll bar hidden and id R.id.sc1. It fills its RelativeLayout
 * parent below R.id.lltitre, with medium margins on every side, and holds one VitListView built
 * from the same flag, views and listener.
 */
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
    public ScrollPanel(Context context, boolean recognitionAvailable, LayoutViews views, View.OnClickListener sectionListener) {
        super(context);
        // MATCH_PARENT height combined with the BELOW rule leaves it the space under the title
        // view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.BELOW, R.id.lltitre);
        params.setMargins(Dimens.spacingM, Dimens.spacingM, Dimens.spacingM, Dimens.spacingM);
        setLayoutParams(params);
        setBackgroundColor(Color.WHITE);
        setVerticalScrollBarEnabled(false);
        setId(R.id.sc1);
        // Set before VitListView is constructed, so the list passed to it already holds this
        // view.
        views.mainScroll = this;
        // A ScrollView allows one direct child, so all scrolling content lives inside this
        // VitListView.
        addView(new VitListView(context, recognitionAvailable, views, sectionListener));
    }
}
