package com.vp.speedalert;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class StatusSpacerView extends RecordIndicatorView {

    public StatusSpacerView(Context context) {
        super(context);
        // The view is 30 by 30, placed below hud and above etat, and aligned to the parent's left
        // (rule 9). Gravity 17 is CENTER. INVISIBLE keeps its space in the layout, unlike GONE.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(Dimens.spacing30, Dimens.spacing30);
        rp.addRule(3, R.id.hud);
        rp.addRule(2, R.id.etat);
        rp.addRule(9);
        rp.setMargins(Dimens.spacingS, 0, 0, 0);
        setLayoutParams(rp);
        setGravity(17);
        setVisibility(View.INVISIBLE);
    }
}
