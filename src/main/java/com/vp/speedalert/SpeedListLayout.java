/*
 * Empty vertical container, full width and wrap height, with a spacingM bottom margin and the
 * listVit id. It adds no children itself, so whatever fills it must do so after construction.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * SpeedListLayout
 *
 *********************************************************************************
*/
@SuppressLint("ViewConstructor")
public class SpeedListLayout extends LinearLayout
{

    public SpeedListLayout(Context context, LayoutViews views)
    {
        super(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, Dimens.spacingM);

        setLayoutParams(params);
        setOrientation(VERTICAL);
        setId(R.id.listVit);

        // Exposes this list as views.speedListRow so other code can reach it.
        views.speedListRow = this;
    }

}
