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
 * Shared indicator state: the colours, the current fill and blink fill, the type, the blink flag
 * and timer, and a paint, a path and bounds reused across draws.
 */
public class BarView extends LinearLayout {

    protected int greenColor;
    protected int grayColor;
    protected int whiteColor;
    protected boolean blinking = false;
    protected Timer blinkTimer = null;
    protected Paint paint;
    protected final Path path = new Path();
    protected final RectF bounds = new RectF();
    protected OnBlinkClickListener blinkListener = null;
    protected int redColor;
    protected int orangeColor;
    protected int fillColor;
    protected int blinkFill;
    protected int type;
    protected TextView label;

    public BarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


}
