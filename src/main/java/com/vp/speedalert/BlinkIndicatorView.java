/*
 * Draws a filled oval status light with a centered text label, and setType picks its colour. Types
 * 1 and 3 give steady green and orange. Types 2 and 4 give red and start a java.util.Timer that
 * runs BlinkTask every 150 ms, and any other type gives gray. onDraw paints the whole rectangle in
 * blinkFill while the blinking flag is set, then paints the oval in fillColor on top. Each type
 * change cancels the running timer first, so blinkTimer holds at most one timer.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

public class BlinkIndicatorView extends BarView {

    public BlinkIndicatorView(Context ctx) { this(ctx, null); }

    public BlinkIndicatorView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        // Container itself
        setLayoutParams(new LinearLayout.LayoutParams(1, 1));

        // Inner text label
        label = new TextView(ctx);
        // The label fills the view, so its centre gravity puts the text in the middle of the
        // circle.
        label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        Resources res = ctx.getResources();
        int txtColor, offCol, onCol;

        // getColor(int, Theme) exists from API 23; older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtColor = res.getColor(android.R.color.black, null);
            offCol   = res.getColor(android.R.color.darker_gray, null);
            onCol    = res.getColor(android.R.color.white, null);
        } else {
            txtColor = res.getColor(android.R.color.black);
            offCol   = res.getColor(android.R.color.darker_gray);
            onCol    = res.getColor(android.R.color.white);
        }

        // Green and orange are fixed ARGB literals, while the other colours come from platform
        // resources or Color.RED.
        greenColor  = 0xFF00E000;
        label.setTextColor(txtColor);
        grayColor   = offCol;
        whiteColor  = onCol;
        redColor    = Color.RED;
        orangeColor = 0xFFFFC800;
        fillColor   = offCol;

        label.setGravity(Gravity.CENTER);
        addView(label);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // ViewGroups skip onDraw by default, so without this call the circle would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDraw(Canvas canvas) {
        // Drawing is skipped in the layout editor preview.
        if (isInEditMode()) return;
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = getWidth();
        bounds.bottom = getHeight();

        // The rectangle lies under the oval drawn next in the same bounds, so only the corners
        // show blinkFill.
        if (blinking) {
            path.reset();
            path.addRect(bounds, Path.Direction.CCW);
            path.close();
            paint.setColor(blinkFill);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }

        path.reset();
        path.addOval(bounds, Path.Direction.CCW);
        path.close();
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        super.onDraw(canvas);
    }

    public void setClignote(OnBlinkClickListener listener) { blinkListener = listener; }

    public void setText(String text) { label.setText(text); }

    public void setTextSize(float size) { label.setTextSize(size);}

    public void setType(int newType) {
        // A repeated type returns at once, so a blinking light keeps its timer instead of
        // restarting it. Type 4 is stored as 2, so a later setType(2) also returns here.
        if (type == newType) return;
        stopBlink();
        blinking = false;
        type = newType;
        switch (newType) {
            case 3:
                fillColor = orangeColor;
                break;
            case 2:
                fillColor = redColor;
                startBlink();
                break;
            case 1:
                fillColor = greenColor;
                break;
            case 4:
                // blinks red like type 2 and is stored as type 2
                type = 2;
                fillColor = redColor;
                startBlink();
                break;
            default:
                fillColor = grayColor;
                break;
        }
        invalidate();
    }

    protected void stopBlink() {
        // A cancelled Timer cannot schedule again, so the field is cleared and startBlink creates
        // a fresh one.
        if (blinkTimer != null) {
            try {
                blinkTimer.cancel();
                blinkTimer.purge();
            } catch (Exception ignored) { }
            blinkTimer = null;
        }
    }

    private void startBlink() {
        stopBlink();
        blinkTimer = new Timer();
        // A delay of 0 runs the first tick at once. The task runs on the Timer's own background
        // thread, not the UI thread.
        blinkTimer.schedule(new BlinkTask(this), 0, 150);
    }
}
