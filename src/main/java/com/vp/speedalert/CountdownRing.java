package com.vp.speedalert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.TimerTask;

class CountdownRing extends RelativeLayout {
    protected final int backgroundColor;
    protected final RectF bounds = new RectF();
    protected Paint strokePaint;
    protected int borderColor;
    protected int lineWidth, waveCount;
    protected float progress, scale;
    protected TimerTask timerTask;

    public CountdownRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults: opaque white background, black border, line width and wave count 1, no
        // progress, scale 1. timerTask stays null until assigned.
        backgroundColor = Color.WHITE;
        borderColor = Color.BLACK;
        lineWidth = 1;
        waveCount = 1;
        progress = 0.0f;
        scale = 1.0f;
    }
}
