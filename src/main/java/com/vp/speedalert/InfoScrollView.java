package com.vp.speedalert;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import vp.com.vit80.R;

public class InfoScrollView extends ScrollView {

    public InfoScrollView(Context context) {
        super(context);
        // Rule 3 is BELOW and rule 2 is ABOVE, which places the view between scrollHaut and
        // scrollBas. -2 is WRAP_CONTENT.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(-2, -2);
        rp.addRule(3, R.id.scrollHaut);
        rp.addRule(2, R.id.scrollBas);

        setLayoutParams(rp);
        setId(R.id.scrollInfo);
        addView(new ChangelogLayout(context));
    }
}
