package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class VitesseLayout extends RelativeLayout {

    public VitesseLayout(Context context, MainMapView mapView, ViewHolder viewHolder, boolean landscape, boolean showStartStop) {
        super(context);

        // In landscape this is a fixed-width column at full height. Otherwise it is full width with
        // wrapped height.
        LayoutParams params = new LayoutParams(
                landscape ? mapView.getWidthVitesse() : LayoutParams.MATCH_PARENT,
                landscape ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_LEFT);
        setLayoutParams(params);
        setId(R.id.vitesseb);

        // Each child is stored in viewHolder as it is added, so other code can reach it.
        // mainContent is added before gaugeArea.
        addView(viewHolder.mainContent = new MainContentLayout(context, viewHolder, landscape, showStartStop));
        addView(viewHolder.gaugeArea = new SpeedRow(context, viewHolder, landscape));
    }
}
