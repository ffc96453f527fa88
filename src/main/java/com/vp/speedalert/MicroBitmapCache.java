/*
 * Keeps one scaled copy of the micro drawable. Key -1 returns the cached bitmap when one exists.
 * Otherwise, key 0 builds a 50 dp square and any other key, including -1 with an empty cache,
 * builds a 30 dp square. Each rebuild recycles the previously cached bitmap, so bitmaps returned
 * earlier must no longer be drawn.
 */
package com.vp.speedalert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import vp.com.vit80.R;

public class MicroBitmapCache {
    final int reuseKey = -1;
    Bitmap cachedBitmap;

    public Bitmap getMicroBitmap(Context context, int sizeKey) {
        int size;
        if (sizeKey == reuseKey && cachedBitmap != null) {
            return cachedBitmap;
        }

        size = sizeKey == 0 ? AppUtils.dpToPx(context, 50) : AppUtils.dpToPx(context, 30);

        Bitmap original = BitmapFactory.decodeResource(context.getResources(), R.drawable.micro);

        Bitmap scaled = Bitmap.createScaledBitmap(original, size, size, false);

        // createScaledBitmap can return its source when no scaling is needed, so the original is
        // recycled only when it is a separate bitmap.
        if (original != scaled) {
            original.recycle();
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }

        cachedBitmap = scaled;
        return cachedBitmap;
    }
}
