/*
 * Settings row pairing a label with a ToggleSwitch, which it owns and exposes only through
 * isChecked, setChecked and setOnCheckedChangeListener. The constructor picks one of two layouts
 * from messageId, so the toggle is created before either branch adds it.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class CheckableRow extends MarginRowView {
    private final ToggleSwitch toggle;

    /**
     * With a nonzero messageId the label sits in a nested row beside the toggle; with zero a single
     * label is centred vertically at the left and the toggle is added after it.
     */
    public CheckableRow(Context context, Resources res, int toggleId, int titleId, int messageId) {
        super(context, Dimens.spacingS);

        toggle = new ToggleSwitch(context, toggleId, Dimens.spacingS);

        if (messageId != 0) {

            ViewGroup outerRow = new SatelliteRow(context, 0, Dimens.spacingS, true);

            // A titleId of zero or less adds no heading label above the toggle row.
            if (titleId > 0) {
                LabelView2 labelView = new LabelView2(context, res, titleId, true, false);
                outerRow.addView(labelView);
            }

            ViewGroup innerRow = new MarginRowView(context, 0);
            innerRow.addView(toggle);
            ToggleItem labelView = new ToggleItem(context, context.getResources(), messageId);
            // The LEFT_OF rule needs a positive id to anchor to; with toggleId zero or less the
            // message label keeps its own layout params and nothing stops it overlapping the
            // toggle.
            if (toggleId > 0) {
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                labelParams.addRule(RelativeLayout.LEFT_OF, toggleId);
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                labelView.setLayoutParams(labelParams);
            }
            innerRow.addView(labelView);

            outerRow.addView(innerRow);

            addView(outerRow);
        } else
        {

            // Here titleId is the only text; the label is centred vertically and pinned left,
            // while the toggle keeps its own params.
            LabelView2 labelView = new LabelView2(context, res, titleId, true, false);

            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            labelView.setLayoutParams(labelParams);

            addView(labelView);
            addView(toggle);
        }
    }


    /**
     * Delegates to the toggle, so the row's state is always the switch's state.
     */
    public boolean isChecked() {
        return toggle.isChecked();
    }

    public void setChecked(boolean checked) {
        toggle.setChecked(checked);
    }

    /**
     * The listener is registered on the toggle itself, so it fires whenever the switch state
     * changes, including through setChecked, not only on taps.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        toggle.setOnCheckedChangeListener(listener);
    }
}
