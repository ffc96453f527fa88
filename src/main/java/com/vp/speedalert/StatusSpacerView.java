package com.vp.speedalert;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class StatusSpacerView extends RecordIndicatorView {

    public StatusSpacerView(Context context) {
        super(context);
        // The view is 30 by 30, placed below hud and above etat, and aligned to the parent's left.
        // INVISIBLE keeps its space in the layout, unlike GONE.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(Dimens.spacing30, Dimens.spacing30);
        rp.addRule(RelativeLayout.BELOW, R.id.hud);
        rp.addRule(RelativeLayout.ABOVE, R.id.etat);
        rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp.setMargins(Dimens.spacingS, 0, 0, 0);
        setLayoutParams(rp);
        setGravity(Gravity.CENTER);
        setVisibility(View.INVISIBLE);
    }
}
