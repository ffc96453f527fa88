package com.vp.speedalert;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds an up arrow, a scrolling area and a down arrow for subclasses to fill.
 */
public class InfoPanelLayout extends RelativeLayout {
    protected TextView upArrow;
    protected ScrollView scrollView;
    protected TextView downArrow;

    public InfoPanelLayout(Context context) {
        super(context);
    }
}
