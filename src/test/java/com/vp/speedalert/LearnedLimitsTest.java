/*
 * Drives the running app through AppHost to check learned limits and sections end to end. Taps go
 * to the main screen's buttons, fixes go to the service, and a second CountDatabase on the app's
 * context counts what the service stored. drive spaces the fixes so that each one covers the
 * distance its speed gives over the 1.3 s gap, and the geometry of each test relies on this. A
 * MediaPlayer info provider records every source the app plays, so a section's start sound can be
 * awaited. One test imitates the service ending without saving, by restoring its preferences after
 * destroy, and then restarts it.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Learned limits (J9) and sections (J10), run from the app's start: the record toggle, a limit
 * stored where it was chosen and selected again there, and the section average-speed bar, started
 * by the section button or by the stored start and end points.
 */
@RunWith(RobolectricTestRunner.class)
// The service times a section with System.currentTimeMillis; instrumenting the app makes that
// clock the one the fixes are spaced on (AppHost.fix: 1.3 s apart).
@Config(instrumentedPackages = "com.vp.speedalert")
public class LearnedLimitsTest {

    private AppHost host;
    private CountDatabase database;
    /**
     * The list is synchronized because the provider is called from whichever thread prepares the
     * player, the service's own thread included.
     */
    private final List<DataSource> played = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startApp() {
        host = new AppHost();
        // Every prepared source is recorded and given Robolectric's MediaInfo with a 100 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        host.start();
        host.satellites(8);
        // The database is opened after start, on the same application context, so it reads the
        // rows the service writes.
        database = new CountDatabase(host.app);
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void recordToggleDecidesWhetherAChosenLimitIsStoredAtThePlace() {
        host.at(48.85, 2.35, 90);
        host.fix(50);
        // The count is taken before any choice, so the later checks only look at the difference.
        int stored = database.countPositions();

        tap(screen().viewSet.recordView); // recording is on by default: now off
        assertFalse(SettingsStore.loadSettings(host.app).saveSpeed);
        // With recording off, choosing 50 stores nothing; with recording back on, choosing 70 adds
        // exactly one row.
        tap(button("50"));
        assertEquals(stored, database.countPositions());

        tap(screen().viewSet.recordView);
        assertTrue(SettingsStore.loadSettings(host.app).saveSpeed);
        tap(button("70"));
        assertEquals(stored + 1, database.countPositions());
    }

    @Test
    public void storedLimitIsSelectedAgainThereInTheSameDirectionOnly() {
        host.at(48.85, 2.35, 90);
        host.fix(50);
        tap(button("70"));
        // The place where the 70 was stored, used below to aim the approaches.
        Location place = lastFix();
        // Recording is turned off so that choosing 50 here does not store a second limit at the
        // same place.
        tap(screen().viewSet.recordView);
        tap(button("50"));

        // 0.0006 degrees of longitude at this latitude is about 44 m, and 6 fixes at 50 km/h of
        // about 18 m each carry the car about 108 m east, past the place.
        host.at(place.getLatitude(), place.getLongitude() - 0.0006, 90); // 44 m west, driving east
        drive(6, 50);
        assertEquals("70", selected());
        // The controller's limit is the chosen one plus 5: 75 for 70, and 55 for 50.
        assertEquals(75, host.service.get().controller.speedLimit);

        // 50 is chosen again first, so a recall would have to change it; the approach from the
        // east, heading 270, leaves it at 50.
        tap(button("50"));
        host.at(place.getLatitude(), place.getLongitude() + 0.0006, 270); // 44 m east, driving west
        drive(6, 50);
        assertEquals("50", selected());
        assertEquals(55, host.service.get().controller.speedLimit);
    }

    @Test
    public void sectionBarShowsAverageSpeedAndDistanceColouredAgainstTheLimit() {
        tap(button("70")); // limit 70, alert above 75
        host.at(48.85, 2.35, 90);
        // A fix at 72 km/h with 4 m accuracy that moves 26 m, the distance 72 km/h covers in 1.3
        // s.
        host.fix(72, 4f, 26);
        // The section button opens the chart and hides valueRow.
        tap(screen().viewSet.extraButton);
        assertNotNull(screen().viewSet.chart);
        assertEquals(View.INVISIBLE, screen().viewSet.valueRow.getVisibility());

        drive(5, 72); // the first fix starts the clock, then 4 x 26 m in 4 x 1.3 s
        // 104 m in 5.2 s is 20 m/s, shown as 72 km/h, with 0.10 km travelled.
        assertEquals("72", screen().viewSet.chart.troncVitesseView.getText().toString());
        assertTrue(screen().viewSet.chart.subtitleView.getText().toString().contains(String.format("%.2f", 0.10)));
        assertEquals(0xFFFFFFFF, screen().viewSet.chart.subtitleView.getCurrentTextColor()); // white on the black panel
        assertEquals(0xFFFFC800, barColour()); // orange: over the limit, under the alert

        drive(4, 108); // then 4 x 39 m: 260 m in 10.4 s
        // 260 m in 10.4 s is 25 m/s, shown as 90 km/h, with 0.26 km travelled; this is above the
        // alert speed of 75.
        assertEquals("90", screen().viewSet.chart.troncVitesseView.getText().toString());
        assertTrue(screen().viewSet.chart.subtitleView.getText().toString().contains(String.format("%.2f", 0.26)));
        // The bar blinks, so it is polled, up to 40 times 50 ms, until it shows red.
        for (int i = 0; i < 40 && barColour() != 0xFFFF0000; i++) host.settle(50); // blinks red
        assertEquals(0xFFFF0000, barColour());

        // A second tap on the section button ends the section and removes the chart.
        tap(screen().viewSet.extraButton);
        assertNull(screen().viewSet.chart);
    }

    @Test
    public void storedSectionStartsAndEndsByItselfWhenDrivenAgain() {
        tap(button("70"));
        host.at(48.85, 2.35, 90);
        host.fix(72, 4f, 26);
        // The count is taken before the section is recorded, so the check below only looks at the
        // new one.
        int sections = database.countTroncons();
        tap(screen().viewSet.extraButton); // recording on: stores the start here
        Location start = lastFix();
        drive(10, 72);
        tap(screen().viewSet.extraButton); // and the end 260 m further east
        assertEquals(sections + 1, database.countTroncons());
        assertNull(screen().viewSet.chart);

        // Starting 73 m short, 2 fixes of 26 m leave the car 21 m before the start, so there is no
        // chart and no sound yet.
        host.at(start.getLatitude(), start.getLongitude() - 0.001, 90); // 73 m west of the start
        drive(2, 72);
        assertNull(screen().viewSet.chart);
        // The sound the service chose for a section start, compared as a DataSource with what was
        // played.
        Uri sound = host.service.get().controller.sectionSoundUri;
        assertFalse(played.contains(DataSource.toDataSource(host.app, sound)));
        drive(1, 72); // 5 m past the start
        assertNotNull(screen().viewSet.chart);
        assertTrue(host.await(() -> played.contains(DataSource.toDataSource(host.app, sound)))); // it starts on the service's own thread
        // Eight more fixes put the car 213 m past the start, still inside the 260 m section.
        drive(8, 72);
        assertEquals("72", screen().viewSet.chart.troncVitesseView.getText().toString());
        drive(2, 72); // 5 m past the end
        assertNull(screen().viewSet.chart);
        // Driving a stored section again adds no new one.
        assertEquals(sections + 1, database.countTroncons());
    }

    @Test
    public void aStoredSectionStillSoundsItsStartWhenTheServiceComesBackAfterThePhoneWentOff() {
        tap(button("70"));
        host.at(48.85, 2.35, 90);
        host.fix(72, 4f, 26);
        tap(screen().viewSet.extraButton);
        Location start = lastFix();
        drive(10, 72);
        tap(screen().viewSet.extraButton);

        // The phone goes off while driving: the service never ends, so what it saved stays as it was.
        SharedPreferences prefs = host.app.getSharedPreferences(StringConstants.strings[146], 0);
        // A copy is taken before destroy runs, since destroy may change the stored preferences.
        Map<String, ?> saved = new HashMap<>(prefs.getAll());
        // Ending the service lets it write its state; the values copied before are then written
        // back, so the preferences look as if it had never ended.
        host.service.destroy();
        SharedPreferences.Editor left = prefs.edit();
        saved.forEach((key, value) -> {
            // Only Boolean and Integer values are restored; keys of other types keep what destroy
            // left.
            if (value instanceof Boolean) left.putBoolean(key, (Boolean) value);
            if (value instanceof Integer) left.putInt(key, (Integer) value);
        });
        left.commit();
        // A new service instance, separate from the one host.service holds, created and started as
        // the system would after a restart.
        ServiceController<TrackerService> restarted = Robolectric.buildService(TrackerService.class).create().startCommand(0, 1);
        // The new service needs a satellite count again before it takes fixes.
        host.satellites(8);
        played.clear();
        host.at(start.getLatitude(), start.getLongitude() - 0.001, 90);
        drive(3, 72); // 5 m past the start
        // After the restart, the start is sounded with the default notification tone.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        assertTrue(host.await(() -> played.contains(DataSource.toDataSource(host.app, sound))));
        // The test destroys this service itself, since AppHost only holds the first one.
        restarted.destroy();
    }

    @Test
    public void recallRules() {
        // A limit chosen before the first fix is stored at that fix, with that limit.
        host.at(48.85, 2.35, 90);
        int stored = database.countPositions();
        // The limit is chosen before any fix, so no place exists yet; the next fix then stores
        // one.
        tap(button("70"));
        host.fix(50);
        assertEquals(stored + 1, database.countPositions());
        Location place = lastFix();
        tap(screen().viewSet.recordView);
        tap(button("50"));
        host.at(place.getLatitude(), place.getLongitude() - 0.0006, 90);
        drive(6, 50);
        assertEquals("70", selected());

        // A limit stored heading 5 degrees is recalled heading 355: the bearing window wraps at north.
        tap(screen().viewSet.recordView);
        host.at(48.86, 2.36, 5);
        host.fix(50);
        tap(button("90"));
        place = lastFix();
        tap(screen().viewSet.recordView);
        tap(button("50"));
        // Places the car 40 m behind the stored point along heading 355. A degree of latitude is
        // taken as 111320 m, and a degree of longitude as the same scaled by the cosine of the
        // latitude; 6 fixes of about 18 m then carry the car past the point.
        host.at(place.getLatitude() - 40 * Math.cos(Math.toRadians(355)) / 111_320,
                place.getLongitude() - 40 * Math.sin(Math.toRadians(355)) / (111_320 * Math.cos(Math.toRadians(48.86))), 355);
        drive(6, 50);
        // Headings 5 and 355 are 10 degrees apart across north, so the limit of 90 is recalled.
        assertEquals("90", selected());
    }

    private MainActivity2 screen() {
        return host.screen.get();
    }

    private void tap(View view) {
        view.performClick();
        // A full second lets the screen, the service and their messages settle after each tap.
        host.settle(1000);
    }

    private void drive(int fixes, double kmh) {
        // Each fix moves kmh / 3.6 × 1.3 m: 26 m at 72, about 18 m at 50, and 39 m at 108.
        for (int i = 0; i < fixes; i++) host.fix(kmh, 4f, kmh / 3.6 * 1.3);
    }

    private Location lastFix() {
        // The last location fed to the GPS provider, the position the app had when it stored a
        // limit or a section point.
        return host.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    private BlinkIndicatorView button(String limit) {
        // speedButtons may hold null slots; buttons are matched on their label text.
        for (BlinkIndicatorView button : screen().viewSet.speedButtons)
            if (button != null && limit.contentEquals(button.label.getText())) return button;
        throw new AssertionError("no " + limit + " button");
    }

    /** The limits of the buttons shown selected. */
    private String selected() {
        StringBuilder limits = new StringBuilder();
        for (BlinkIndicatorView button : screen().viewSet.speedButtons)
            if (button != null && button.type != 0) limits.append(button.label.getText());
        return limits.toString();
    }

    private int barColour() {
        // The bar's colour is read from its ColorDrawable background.
        return ((ColorDrawable) screen().viewSet.chart.troncVitesseView.getBackground()).getColor();
    }
}
