/*
 * Draws an animated sine line over a white background. A Timer calls onTick every 20 ms after a
 * 100 ms delay; each tick advances progress by scale and asks for a redraw. onDraw then draws the
 * wave shifted by progress before letting CountdownRing draw on top. The setters clamp wave count,
 * line width and speed before storing them in the inherited fields.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        setWillNotDraw(false);
        // In the layout editor no timer starts, so the preview stays still.
        if (!isInEditMode()) {
            TimerCallbackTask timerCallbackTask = new TimerCallbackTask(this);
            this.timerTask = timerCallbackTask;
            new Timer().schedule(timerCallbackTask, 100, 20);
        }
    }

    private void refresh() {
        // onTick runs on the Timer's background thread, so the redraw must be requested with
        // postInvalidate rather than invalidate.
        postInvalidate();
    }

    @Override
    public void onTick() {
        this.progress += this.scale;
        try {
            refresh();
        } catch (Exception e) {
        }
    }

    @SuppressLint({"NewApi"})
    @Override
    protected void onDraw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        this.bounds.top = 0.0f;
        this.bounds.left = 0.0f;
        this.bounds.right = width;
        this.bounds.bottom = height;
        this.strokePaint.setColor(Color.WHITE);
        canvas.drawRect(this.bounds, this.strokePaint);
        this.strokePaint.reset();
        this.strokePaint.setColor(this.borderColor);
        this.strokePaint.setStrokeWidth(this.lineWidth);
        // wavelength is one wave in pixels, e.g. width 300 with 3 waves gives 100; progress wraps
        // past it.
        float wavelength = width / this.waveCount;
        float offset = this.progress;
        if (offset >= wavelength) {
            this.progress = offset - wavelength;
        }
        // Starting one pixel early matches the loop's first x of -1, so the line begins just past
        // the left edge.
        float phase = this.progress - 1.0f;
        int lineWidth = this.lineWidth;
        int halfWidth = lineWidth / 2;
        // The free height is divided by 2.1 rather than 2, so the peaks stay inside the view. For
        // example, height 100 and line width 10 give an amplitude of about 42.9 around centre 45,
        // and halfWidth 5 then shifts the wave down, so y runs from about 7.1 to 92.9.
        float amplitude = (height - lineWidth) / 2.1f;
        float centre = (height - lineWidth) / 2.0f;
        // startY only seeds prevY; the first loop pass uses the same phase, so its first segment
        // has zero length.
        float startY = centre - (((float) Math.sin((phase % wavelength) / wavelength * 6.2831855f)) * amplitude);
        float yOffset = halfWidth;
        float prevY = startY + yOffset;
        float prevX = -1.0f;
        // The loop draws one segment per pixel from -1 up to the width, each joined to the
        // previous point, so the curve reaches both edges.
        for (float x = -1.0f; x < width + 1.0f; x += 1.0f) {
            float y = (centre - (((float) Math.sin((phase % wavelength) / wavelength * 6.2831855f)) * amplitude)) + yOffset;
            canvas.drawLine(prevX, prevY, x, y, this.strokePaint);
            phase += 1.0f;
            prevY = y;
            prevX = x;
        }
        // The parent class draws after the wave, so its drawing appears on top.
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public void setNbSyn(int count) {
        // A count below 1 becomes 1, which keeps the wavelength division in onDraw away from zero
        // for values set here.
        this.waveCount = Math.max(count, 1);
        invalidate();
    }

    public void setLargeur(int width) {
        int clamped;
        // The width is kept within 1 to 100, so 0 becomes 1 and 250 becomes 100.
        if (width >= 1) {
            clamped = Math.min(width, 100);
        } else {
            clamped = 1;
        }
        this.lineWidth = clamped;
        invalidate();
    }

    /**
     * Speed is the phase step in pixels per 20 ms tick, clamped to 1 to 100. No invalidate is
     * needed because the next tick redraws anyway.
     */
    public void setSpeed(int speed) {
        if (speed < 1) {
            speed = 1;
        } else if (speed > 100) {
            speed = 100;
        }
        this.scale = speed;
    }
}
