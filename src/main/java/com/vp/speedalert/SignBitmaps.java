/*
 * Composes a sign image with a direction arrow, rotated by degrees, drawn at its bottom center. It
 * then stores two scaled copies that keep the aspect ratio, 90 dp and 70 dp wide, in large and
 * small. The decoded and composed intermediates are recycled once the scaled copies exist.
 */
package com.vp.speedalert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import vp.com.vit80.R;

public class SignBitmaps extends ScaledBitmaps {

    public SignBitmaps(Context context, int type, int degrees) {

        // A type value of 1 selects panneau; any other value selects tronf.
        Bitmap sign = BitmapFactory.decodeResource(context.getResources(), (type == 1) ? R.drawable.panneau : R.drawable.tronf, null);

        // Canvas needs a mutable bitmap, and decodeResource may return an immutable one, so an
        // ARGB_8888 mutable copy is drawn on. The decoded original is recycled straight after.
        Bitmap mutableSign = sign.copy(Bitmap.Config.ARGB_8888, true);

        sign.recycle();

        Canvas signCanvas = new Canvas(mutableSign);

        Bitmap arrow = BitmapFactory.decodeResource(context.getResources(), R.drawable.dir, null);

        int width = arrow.getWidth();

        int height = arrow.getHeight();

        Matrix matrix = new Matrix();

        matrix.setRotate(degrees);

        // For angles that are not multiples of 90, such as 45, the rotated bitmap grows to the
        // arrow's bounding box. The centering below uses that larger width.
        Bitmap rotatedArrow = Bitmap.createBitmap(arrow, 0, 0, width, height, matrix, true);

        // the rotated arrow is centered horizontally at the bottom of the sign
        signCanvas.drawBitmap(rotatedArrow, (mutableSign.getWidth() - rotatedArrow.getWidth()) / 2f, mutableSign.getHeight() - rotatedArrow.getHeight(), null);

        // densityDpi / 160 converts dp to pixels. At 480 dpi the factor is 3, so large is 270 px
        // wide and small is 210 px wide.
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f;

        int largeSize = (int) (90.0F * density);

        // The height keeps the aspect ratio in integer math. For example, a 200x300 sign scaled to
        // 270 px wide becomes 300*270/200 = 405 px high.
        large = Bitmap.createScaledBitmap(mutableSign, largeSize, mutableSign.getHeight() * largeSize / mutableSign.getWidth(), false);

        int smallSize = (int) (density * 70.0F);

        small = Bitmap.createScaledBitmap(mutableSign, smallSize, mutableSign.getHeight() * smallSize / mutableSign.getWidth(), false);

        arrow.recycle();

        rotatedArrow.recycle();

        mutableSign.recycle();

    }

}
