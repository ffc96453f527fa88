package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class ButtonRow extends LinearLayout {

    /**
     * Builds the action row and fills holder with its views. The row starts invisible.
     */
    public ButtonRow(Context context, RowViews holder, boolean trackMode) {

        super(context);

        MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, Dimens.spacingM, 0, Dimens.spacingM);

        setLayoutParams(layoutParams);

        setId(R.id.bouton);

        setOrientation(LinearLayout.HORIZONTAL);

        // The weight sum matches the child count, since each button has weight 1 and track mode
        // drops the modify button.
        setWeightSum(trackMode ? 2 : 3);

        setVisibility(View.INVISIBLE);

        holder.container = this;

        // In track mode holder.buttonView stays unset.
        if (!trackMode) {

            holder.buttonView = new ModifyButton(context);

            addView(holder.buttonView);

        }

        holder.titleView = new CancelButton(context);

        addView(holder.titleView);

        holder.messageView = new DeleteButton(context);

        addView(holder.messageView);

    }

}
