/*
 * Draws a speed-limit marker icon: a sign bitmap with a direction arrow, rotated by rotation
 * degrees, at its bottom centre, and the limit number in bold black around its upper third. It
 * then stores two scaled copies in the inherited fields, pressedIcon at 90 dp wide and normalIcon
 * at 70 dp wide.
 */
package com.vp.speedalert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import vp.com.vit80.R;

public class MarkerIconFactory extends IconPair {

    public MarkerIconFactory(Context context, int speedLimit, int rotation) {
        Bitmap original = BitmapFactory.decodeResource(context.getResources(), R.drawable.panneau, null);
        // Copying with mutable set to true gives a bitmap that a Canvas can draw on; the decoded
        // original is no longer needed and is recycled.
        Bitmap editable = original.copy(Bitmap.Config.ARGB_8888, true);
        original.recycle();

        original = BitmapFactory.decodeResource(context.getResources(), R.drawable.dir, null);
        int width = original.getWidth();
        int height = original.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);

        Canvas canvas = new Canvas(editable);
        // Centres the rotated arrow horizontally and lines its bottom up with the sign's bottom
        // edge.
        float x = (editable.getWidth() - rotated.getWidth()) / 2.0f;
        canvas.drawBitmap(rotated, x, editable.getHeight() - rotated.getHeight(), null);

        // densityDpi / 160 converts dp to pixels; for example, 480 dpi gives a scale of 3.0.
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58.0f, context.getResources().getDisplayMetrics()));
        paint.setColor(Color.BLACK);
        int centerX = canvas.getWidth() / 2;
        // Subtracting half of descent plus ascent centres the text on a third of the height; for
        // example, height 300 with ascent -50 and descent 10 gives a baseline of 100 + 20 = 120.
        int centerY = (int) ((canvas.getHeight() / 3) - ((paint.descent() + paint.ascent()) / 2.0f));
        canvas.drawText(Integer.toString(speedLimit), centerX, centerY, paint);

        // A limit of -1 still has the text -1 drawn above, and then a red diagonal stroke is drawn
        // across the sign at fixed pixel coordinates.
        if (speedLimit == -1) {
            Paint strike = new Paint();
            strike.setStrokeWidth(20.0f);
            strike.setColor(0xffe42322);
            canvas.drawLine(33.0f, 150.0f, 175.0f, 60.0f, strike);
        }

        int pressedWidth = (int) (90.0f * scale);
        // Height keeps the sign's aspect ratio in integer arithmetic; for example, at scale 2.0
        // the width is 180, and a 200 by 250 sign gives 250 * 180 / 200 = 225.
        int pressedHeight = editable.getHeight() * pressedWidth / editable.getWidth();
        pressedIcon = Bitmap.createScaledBitmap(editable, pressedWidth, pressedHeight, false);
        int normalWidth = (int) (70.0f * scale);
        int normalHeight = editable.getHeight() * normalWidth / editable.getWidth();
        normalIcon = Bitmap.createScaledBitmap(editable, normalWidth, normalHeight, false);

        // After this only the two scaled copies remain; the rotated arrow, its source and the
        // editable sign are recycled.
        rotated.recycle();
        original.recycle();
        editable.recycle();
    }
}
