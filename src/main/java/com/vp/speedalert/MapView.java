/*
 * osmdroid map view with id map that places itself in a RelativeLayout below the view with id
 * lltitre and above the view with id boutonsBas.
 */
package com.vp.speedalert;

import android.content.Context;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class MapView extends org.osmdroid.views.MapView {
    public MapView(Context context) {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.lltitre);
        params.addRule(RelativeLayout.ABOVE, R.id.boutonsBas);
        this.setLayoutParams(params);
        this.setId(R.id.map);
    }
}
