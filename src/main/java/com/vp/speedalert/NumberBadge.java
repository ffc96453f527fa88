package com.vp.speedalert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import vp.com.vit80.R;

/**
 * Draws a number on the nombre drawable, then scales the result to 70 dp wide.
 */
class NumberBadge {

    private final Bitmap bitmap;

    /**
     * crée une image avec un nombre
     */
    public NumberBadge(Context context, int number) {
        //source
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.nombre, null);
        //le bitmap rendu
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        // Canvas needs a mutable bitmap, hence the copy; the decoded source is no longer used.
        src.recycle();
        //le canvas
        Canvas canvas = new Canvas(bitmap);
        int taille;

        //en fonction de la longeur du nombre, la tailledu text
        final String text = Integer.toString(number);
        // Longer numbers get smaller text: up to 3 characters 58 dp, 7 or more 27 dp. A minus sign
        // counts, so -12 has length 3. Length 0 never occurs.
        switch (text.length()) {
            case 0:
            case 1:
            case 2:
            case 3:
                taille = 58;
                break;
            case 4:
                taille = 44;
                break;
            case 5:
                taille = 34;
                break;
            case 6:
                taille = 30;
                break;
            default:
                taille = 27;

        }
        //contructeur le painter
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, taille,
                context.getResources().getDisplayMetrics()));
        paint.setColor(0xFF07F5F2);
        //place le nombre...
        int xPos = (canvas.getWidth() / 2);
        // Subtracting half of ascent plus descent centers the glyphs on one third of the height,
        // not on the baseline.
        int yPos = (int) ((canvas.getHeight() / 3) - ((paint.descent() + paint.ascent()) / 2));
        //dessine dans le canvas
        canvas.drawText(text, xPos, yPos, paint);
        // 70 dp in pixels: at 480 dpi, 480/160*70 = 210 px. The height keeps the aspect ratio,
        // scaledHeight = 210*height/width.
        taille = (int) ((context.getResources().getDisplayMetrics().densityDpi / 160f) * 70);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int scaledWidth =taille;
        int scaledHeight = (taille * height / width);
        //la nouvelle image
        this.bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        bitmap.recycle();


    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
