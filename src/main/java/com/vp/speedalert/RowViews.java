/*
 * Plain holder for a row container and its title, message and button text views.
 */
package com.vp.speedalert;

import android.widget.LinearLayout;
import android.widget.TextView;

public class RowViews {
    LinearLayout container;
    TextView titleView;
    TextView messageView;
    TextView buttonView;
}
