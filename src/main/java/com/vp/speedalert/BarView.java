package com.vp.speedalert;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

/**
 * Shared bar state: min, max and current values, a paint, a path and bounds reused across draws,
 * corner radius and pixel bar edges.
 */
public class BarView extends LinearLayout {

    protected int minValue;
    protected int maxValue;
    protected int value;
    protected boolean animating = false;
    protected Timer timer = null;
    protected Paint paint;
    protected final Path path = new Path();
    protected final RectF bounds = new RectF();
    protected OnBlinkClickListener clickListener = null;
    protected int barLeft;
    protected int barTop;
    protected int barRight;
    protected int barBottom;
    protected int cornerRadius;
    protected TextView label;

    public BarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


}
