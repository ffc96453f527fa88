/*
 * Root RelativeLayout with id llbase holding a TopBar, a BottomButtonsBar built from the row views
 * and track mode, and a MapView, added in that order.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class MainLayout extends RelativeLayout {
    public MainLayout(Context context, RowViews views, boolean trackMode) {
        super(context);
        this.setId(R.id.llbase);
        this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TopBar topBar = new TopBar(context);
        this.addView(topBar);

        BottomButtonsBar buttonsBar = new BottomButtonsBar(context, views, trackMode);
        this.addView(buttonsBar);

        // Added last, so where children overlap the map is drawn over the two bars.
        MapView map = new MapView(context);
        this.addView(map);

    }

}
