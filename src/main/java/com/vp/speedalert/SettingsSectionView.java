/*
 * LinearLayout used as a settings section, full width and wrap-content height, with the given
 * margins and orientation. The one-argument constructor gives a vertical section with no margins.
 */
package com.vp.speedalert;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SettingsSectionView extends LinearLayout {

    public SettingsSectionView(Context context) {
        this(context, 0, 0, 0, 0, false);
    }

    public SettingsSectionView(Context context, int top, int bottom, int left, int right, boolean horizontal) {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes left, top, right, bottom, which differs from this constructor's top,
        // bottom, left, right order.
        params.setMargins(left, top, right, bottom);
        this.setLayoutParams(params);

        // Example: arguments 5, 0, 10, 0, true give top margin 5, left margin 10 and a horizontal
        // section.
        if (horizontal) {
            this.setOrientation(HORIZONTAL);
        } else {
            this.setOrientation(VERTICAL);
        }
    }

}
