/*
 * A layout that draws a round recording indicator at its center. The indicator is an outer disc, a
 * black ring and an inner disc, red while recording and gray otherwise. setRecord only changes the
 * flag read at the next draw.
 */
package com.vp.speedalert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

public class RecordIndicatorView extends LinearLayout {

    private boolean recording = false;
    private final Paint fillPaint = new Paint();
    private final Paint borderPaint = new Paint();

    public RecordIndicatorView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; this enables it so the indicator is painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Opaque ARGB colors: dark red while recording, mid gray otherwise.
        int indicatorColor = recording ? 0xFFB00000 : 0xFF808080;
        int width = getWidth();
        int height = getHeight();
        // The diameter is capped by Dimens.spacing30 and by the shorter side, so the circle always
        // fits the view.
        int diameter = Math.min(Dimens.spacing30, Math.min(width, height));
        int radius = diameter / 2;
        int centerX = width / 2;
        int centerY = height / 2;

        fillPaint.setColor(indicatorColor);
        borderPaint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // Each circle shrinks by a fifth: radius 25 gives a black disc of 20, then a core of 16,
        // leaving a 5 px colored rim and a 4 px black ring.
        int innerRadius = radius - radius / 5;
        if (innerRadius < 0) {
            innerRadius = 0;
        }
        canvas.drawCircle(centerX, centerY, innerRadius, borderPaint);

        int coreRadius = innerRadius - innerRadius / 5;
        if (coreRadius < 0) {
            coreRadius = 0;
        }
        canvas.drawCircle(centerX, centerY, coreRadius, fillPaint);
    }

    /**
     * Does not call invalidate, so the color changes only when the view is next drawn.
     */
    public void setRecord(boolean isRecord) {
        recording = isRecord;
    }
}
