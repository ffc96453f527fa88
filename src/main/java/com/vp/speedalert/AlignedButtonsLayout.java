/*
 * Builds a horizontal row of dialog buttons, one LabelView per DialogButton, each sending its
 * clicks to the given OptionDialog. Widths are only known after layout, so the constructor
 * registers a ScrollLayoutListener. That listener calls back into onLayoutDone, which removes it
 * and then sets every text child to the width of the widest one.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

@SuppressLint("ViewConstructor")
public class AlignedButtonsLayout extends ButtonsLayout implements LayoutObserverRegistrar {

    public AlignedButtonsLayout(Context context, OptionDialog clickListener,
                                DialogButton[] buttons, int id_ref) {
        super(context, id_ref);
        // With a null array the row has no children, but the layout listener is still registered,
        // and onLayoutDone then finds nothing to resize.
        if (buttons != null) {
            Resources resources = context.getResources();
            for (DialogButton button : buttons) {
                LabelView dialogButton = new LabelView(context, resources,
                        button.margin, button.viewId, button.textRes, false);
                dialogButton.setOnClickListener(clickListener);
                addView(dialogButton);
            }
        }
        // Runs onLayoutDone once a layout pass has given the children real widths.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollLayoutListener(this));
    }

    /** Removes the listener, then gives all text children the width of the widest one. */
    @Override
    public void onLayoutDone(ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Removed first because setWidth below requests a new layout, which would otherwise call
        // this method again on the next pass.
        AppUtils.removeLayoutListener(this, listener);
        int count = getChildCount();
        // Starts at 0, so with no TextView children nothing is resized; with widths 80 and 120,
        // max ends at 120.
        int max = 0;
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                max = Math.max(max, ((TextView) child).getWidth());
            }
        }
        // A second pass is needed because the maximum is only known after every child has been
        // measured, so children 80 and 120 wide both become 120.
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setWidth(max);
            }
        }
    }
}
