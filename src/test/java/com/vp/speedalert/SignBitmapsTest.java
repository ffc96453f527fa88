/*
 * Checks that SignBitmaps builds a large and a small sign bitmap whose pixel widths follow the
 * device's screen density.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignBitmapsTest {

    @Test
    public void mapSignIsDrawnFromThePackagedImagesAtBothSizes() {
        Context context = RuntimeEnvironment.getApplication();
        // Android's baseline is 160 dpi, so this factor turns dp into pixels, e.g. 320 dpi gives
        // 2, so 90 dp becomes 180 px.
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f;
        SignBitmaps sign = new SignBitmaps(context, 1, 45);
        assertEquals((int) (90 * density), sign.large.getWidth());
        assertEquals((int) (70 * density), sign.small.getWidth());
    }
}
