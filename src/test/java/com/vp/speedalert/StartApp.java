/*
 * Drives the app once without assertions, sending every result to standard output or to a file. A
 * single AppHost is started and focused, then fed the satellite count and the fixes in order, and
 * its screen activity's decor view is drawn last.
 */
package com.vp.speedalert;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: opens the app, drives it with the fixes given in -Dspeeds (km/h,
 * comma separated), prints what the screen shows and writes its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        host.start();
        host.focus();
        // Integer.getInteger falls back to 8 when the satellites property is absent or not a
        // number.
        host.satellites(Integer.getInteger("satellites", 8));
        // Without a speeds property the run sends 50 then 95. Entries are trimmed, and one that is
        // not a number ends the run with NumberFormatException.
        for (String speed : System.getProperty("speeds", "50,95").split(",")) {
            host.fix(Double.parseDouble(speed.trim()));
            System.out.println("fix " + speed.trim() + " km/h -> speed shown: " + host.speedShown());
        }
        System.out.println("screen texts: " + host.texts());
        View window = host.screen.get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // FileOutputStream does not create the target folder, so that folder must exist before the
        // run.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }
}
