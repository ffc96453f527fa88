package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Timer;

/*
 *********************************************************************************
 *
 * WaveView
 *
 *********************************************************************************
*/
public class WaveView extends CountdownRing implements TimerCallback {

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        // 5 is ANTI_ALIAS_FLAG (1) plus DITHER_FLAG (4).
        this.strokePaint = new Paint(5);
        setWillNotDraw(false);
        // The timer is skipped in the layout editor. At runtime it first ticks after 100 ms, then
        // every 20 ms.
        if (!isInEditMode()) {
            TimerCallbackTask timerCallbackTask = new TimerCallbackTask(this);
            this.timerTask = timerCallbackTask;
            new Timer().schedule(timerCallbackTask, 100, 20);
        }
    }

    private void refresh() {
        // postInvalidate is used because ticks arrive on the timer thread, not the UI thread.
        postInvalidate();
    }

    @Override
    public void onTick() {
        // Each tick shifts the phase by scale pixels, e.g. speed 5 moves 250 px per second.
        this.progress += this.scale;
        try {
            refresh();
        } catch (Exception e) {
        }
    }

    @SuppressLint({"NewApi"})
    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) canvas.getWidth();
        float height = (float) canvas.getHeight();
        this.bounds.top = 0.0f;
        this.bounds.left = 0.0f;
        RectF rectF = this.bounds;
        rectF.right = width;
        rectF.bottom = height;
        this.strokePaint.setColor(-1);
        canvas.drawRect(this.bounds, this.strokePaint);
        this.strokePaint.reset();
        this.strokePaint.setColor(this.borderColor);
        this.strokePaint.setStrokeWidth((float) this.lineWidth);
        // f is one wavelength in pixels, e.g. width 300 with 3 waves gives 100; progress wraps
        // past it.
        float f = width / ((float) this.waveCount);
        float f2 = this.progress;
        if (f2 >= f) {
            this.progress = f2 - f;
        }
        float f3 = this.progress - 1.0f;
        int i = this.lineWidth;
        int i2 = i / 2;
        // The amplitude is just under half of (height - lineWidth) and the wave is centred at
        // height/2, so the stroke stays inside the view.
        float f4 = (height - ((float) i)) / 2.1f;
        float f5 = (height - ((float) i)) / 2.0f;
        float sin = f5 - (((float) Math.sin((double) ((f3 % f) / f * 6.2831855f))) * f4);
        float f6 = (float) i2;
        float f7 = sin + f6;
        float f8 = -1.0f;
        // Draws one-pixel segments from x = -1 to past width, so the curve reaches both edges.
        for (float f9 = -1.0f; f9 < width + 1.0f; f9 += 1.0f) {
            float sin2 = (f5 - (((float) Math.sin((double) ((f3 % f) / f * 6.2831855f))) * f4)) + f6;
            canvas.drawLine(f8, f7, f9, sin2, this.strokePaint);
            f3 += 1.0f;
            f7 = sin2;
            f8 = f9;
        }
        super.onDraw(canvas);
    }

    public void setColor(int i) {
        this.borderColor = i;
        invalidate();
    }

    public void setNbSyn(int i) {
        // At least one wave, so the wavelength in onDraw stays finite.
        this.waveCount = Math.max(i, 1);
        invalidate();
    }

    public void setLargeur(int i) {
        int i2;
        // Clamped to 1..100 pixels.
        if (i >= 1) {
            i2 = Math.min(i, 100);
        } else {
            i2 = 1;
        }
        this.lineWidth = i2;
        invalidate();
    }

    public void setSpeed(int i) {
        // Clamped to 1..100. There is no invalidate here, because the next tick redraws.
        if (i < 1) {
            i = 1;
        } else if (i > 100) {
            i = 100;
        }
        this.scale = (float) i;
    }
}
