/*
 * Filter that accepts an edit only when the resulting text parses as an integer from 1 to
 * maxValue, and then calls owner.markChanged(). Any other edit has its inserted text replaced by a
 * fixed string.
 */
package com.vp.speedalert;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxValueInputFilter implements InputFilter {

    private final MainScreen owner;
    private final int maxValue;

    public MaxValueInputFilter(MainScreen owner, int maxValue) {
        this.owner = owner;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {

        try {
            String result;

            if (dstart > 0) {
                String currentContent = dest.toString();
                String insertContent = source.toString();
                StringBuilder builder = new StringBuilder();

                // When the replaced range runs to the end there is no tail to keep; e.g. dest "12"
                // with dstart 2, dend 2 and source "5" gives "125".
                if (dend >= currentContent.length()) {
                    builder.append(currentContent, 0, dstart)
                            .append(insertContent);
                } else {
                    builder.append(currentContent.substring(0, dstart))
                            .append(insertContent)
                            .append(currentContent.substring(dend));
                }

                result = builder.toString();

            } else {
                // When the edit starts at 0, the new text is source plus the tail after dend; e.g.
                // dest "45" with dend 1 and source "3" gives "35".
                result = source.toString() + dest.toString().substring(dend);
            }

            int parsedValue = Integer.parseInt(result);

            // Any text that parses to zero, such as "0" or "00", is rejected here before the range
            // check.
            if (parsedValue == 0 && result.length() >= 1) {
                return StringConstants.strings[7];
            }

            if (parsedValue >= 0 && parsedValue <= this.maxValue) {
                this.owner.markChanged();
                return null;
            }

        } catch (Exception ignored) {
        }

        // Also reached when parsing throws, for example on empty text after a deletion, on
        // non-digits, or on a value beyond int range.
        return StringConstants.strings[7];
    }
}
