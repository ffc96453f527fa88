/*
 * Horizontal row with a weight sum of 10 and a 10 dp bottom margin holding an icon, a container
 * and a centred layout. All three share one ViewRefs object; the icon is stored in it before the
 * other two are built with it, and getRefs hands out that same object.
 */
package com.vp.speedalert;

import android.content.Context;
import android.widget.LinearLayout;

public class DualGaugeLayout extends LinearLayout {
    private final ViewRefs model = new ViewRefs();

    public DualGaugeLayout(Context context) {
        super(context);

        int marginBottomDp = 10;
        int marginBottomPx = AppUtils.dpToPx(context, marginBottomDp);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 0, marginBottomPx);

        this.setLayoutParams(params);
        this.setWeightSum(10);
        setOrientation(HORIZONTAL);

        WeightedImageView icon = new WeightedImageView(context);
        model.icon = icon;
        addView(icon);

        WeightedContainerView container = new WeightedContainerView(context, model);
        addView(container);

        CenteredWeightedLayout layout = new CenteredWeightedLayout(context, model);
        addView(layout);
    }

    public ViewRefs getRefs() {
        return model;
    }
}
