/*
 * A CenteredBox row of LargeTextView buttons, one per value, each tagged with its int value.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;

@SuppressLint("ViewConstructor")
public class NumberButtonRow extends CenteredBox {
    public NumberButtonRow(final android.content.Context context, final int[] values, final OverlayClickForwarder clickListener) {
        super(context);
        // Stops after ten buttons or at the first value that is not positive. values must reach
        // index 10 or hold such a value earlier, or indexing throws. Example: {30, 50, 0} gives
        // two buttons.
        for (int i = 0; i < 10 && values[i] > 0; ++i) {
            final LargeTextView button = new LargeTextView(context);
            button.setText(StringConstants.strings[12] + values[i] + StringConstants.strings[12]);
            button.setTag(values[i]);
            button.setOnClickListener(clickListener);
            addView(button);
        }
    }
}
