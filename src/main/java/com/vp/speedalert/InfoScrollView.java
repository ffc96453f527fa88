/*
 * Builds a scroll container that wraps its content and holds a single ChangelogLayout.
 */
package com.vp.speedalert;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import vp.com.vit80.R;

public class InfoScrollView extends ScrollView {

    public InfoScrollView(Context context) {
        super(context);
        // Placed between scrollHaut and scrollBas.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.BELOW, R.id.scrollHaut);
        rp.addRule(RelativeLayout.ABOVE, R.id.scrollBas);

        setLayoutParams(rp);
        // The id lets sibling RelativeLayout rules refer to this view.
        setId(R.id.scrollInfo);
        addView(new ChangelogLayout(context));
    }
}
