/*
 * Starts the app through AppHost and checks what its main screen shows as the service passes on
 * satellite counts and fixes: the speed digits, the status text and its colour, the limit buttons
 * and, in landscape, the vertical alignment in the speed row.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.Surface;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import vp.com.vit80.R;

/**
 * Issue 6: the app starts on its main screen, binds the service and shows the speed of the fixes,
 * with AppHost as the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    private String satellites(int count) {
        // Formats the status text the way the app does, so it can be compared with what the screen
        // shows.
        return String.format(host.app.getString(R.string.Satellite), count);
    }

    @Test
    public void startOpensTheMainScreenBindsTheServiceAndShowsTheSpeedOfTheFixes() {
        PlaceholderBaseView main = host.start();
        // The screen bound the service through its own connection, and the service holds the
        // messenger it answers on.
        assertTrue(shadowOf(host.app).getBoundServiceConnections().contains(main.serviceConnection));
        assertNotNull("the service answers the screen", host.service.get().controller.messenger);

        host.satellites(8);
        host.fix(50);
        assertEquals("50", host.speedShown());
        host.fix(95);
        assertEquals("95", host.speedShown());

        List<String> texts = host.texts();
        assertTrue(texts.contains(satellites(8)));
        assertTrue(texts.contains(host.app.getString(R.string.Kmh)));
        // The eight limit labels of the buttons.
        assertTrue(texts.containsAll(Arrays.asList("130", "110", "90", "80", "70", "50", "30", "10")));
    }

    @Test
    public void onceTheWindowHasFocusTheDefaultLimitButtonIsSelectedAndTheServiceAlertsAtItsThreshold() {
        PlaceholderBaseView main = host.start();
        // The default button is only selected after the window gains focus; the 1.5 s settle lets
        // that, and the message to the service, go through.
        host.focus();
        host.settle(1500);
        assertEquals(main.viewSet.speedButtons[main.settingsState.defaultLimitIndex], main.blinkView);
        // The service's limit is the alert speed at that same default index.
        assertEquals(main.settingsState.alertSpeeds[main.settingsState.defaultLimitIndex], host.service.get().controller.speedLimit);
    }

    @Test
    public void satelliteCountAndFixAccuracyDecideTheStatusColourAndWhatTheDigitsShow() {
        PlaceholderBaseView main = host.start();
        host.satellites(8);
        host.fix(105, 4f, 29);
        assertEquals("105", host.speedShown());
        // 8 satellites and 4 m accuracy give one colour; 3 satellites give another colour, and no
        // speed is shown at all.
        assertEquals(0xFF20B020, main.viewSet.statusText.getCurrentTextColor());

        host.satellites(3);
        assertTrue(host.texts().contains(satellites(3)));
        assertEquals(0xFFFF2828, main.viewSet.statusText.getCurrentTextColor());
        host.fix(60);
        assertEquals("fixes count only from 4 satellites", "0", host.speedShown());

        host.satellites(8);
        // 12 m accuracy still shows the speed, in a third colour.
        host.fix(107, 12f, 30);
        assertEquals("107", host.speedShown());
        assertEquals(0xFFFFF835, main.viewSet.statusText.getCurrentTextColor());
        // 40 m is worse than 20 m, so the digits drop to 0 and the colour is the same as in the
        // few-satellites case.
        host.fix(110, 40f, 31);
        assertEquals("a fix worse than 20 m shows 0", "0", host.speedShown());
        assertEquals(0xFFFF2828, main.viewSet.statusText.getCurrentTextColor());
    }

    @Test
    public void inLandscapeTheMapModeSpeedRowCentresItsChildrenVertically() {
        AppSettings settings = SettingsStore.loadSettings(host.app);
        settings.largeDigits = true;
        SettingsStore.saveSettings(host.app, settings);
        // largeDigits is saved and the display rotated before start, so the screen is built in
        // that mode in landscape.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        PlaceholderBaseView main = host.start();
        // Only the vertical gravity bits are compared.
        assertEquals(Gravity.CENTER_VERTICAL, main.viewSet.gaugeArea.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
    }
}
