package com.vp.speedalert;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds a title, a scrolling area and a value text for subclasses to fill.
 */
public class InfoPanelLayout extends RelativeLayout {
    protected TextView titleView;
    protected ScrollView scrollView;
    protected TextView valueView;

    public InfoPanelLayout(Context context) {
        super(context);
    }
}
