/*
 * Drives the app under Robolectric as a device would. The constructor must run before start: it
 * ends the previous test's service, resets the shared playback state, grants the permissions,
 * enables GPS, creates TrackerService and registers its binder, so the screen's bindService
 * reaches that service. Tests then call start and focus, feed satellites and fixes through at and
 * fix, and wait with settle or await. Both of these advance the main looper's clock while giving
 * the app's threads real time. The static helpers read the messages received and the texts the
 * views show.
 */
package com.vp.speedalert;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import vp.com.vit80.R;

/**
 * The device's part when the app runs under Robolectric: it binds the real TrackerService when the
 * screen asks for it, grants the permissions a user grants, delivers satellites and GPS fixes
 * through the location shadow, and lets the loopers and the app's own threads run.
 */
public class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * The service is built here but created only in the constructor, after the permissions and
     * location are set up.
     */
    public final ServiceController<TrackerService> service = Robolectric.buildService(TrackerService.class);
    public ActivityController<PlaceholderBaseView> screen;
    /**
     * These hold the starting point and heading of the fixes: fix moves latitude and longitude on
     * from here, and at replaces all three.
     */
    private float bearing = 90f;
    private double latitude = 48.85, longitude = 2.35;

    /** The last test's host: its service's timers would run on into the next test, so they end with it. */
    private static AppHost previous;

    public AppHost() {
        // Destroying the previous host's service stops its timers before this test's service is
        // created.
        if (previous != null) previous.service.destroy();
        previous = this;
        freshProcess();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // The phone's default notification sound, the alert's sound unless one is chosen; a test's own media come first.
        DataSource notification = DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // MediaInfo(2000, 0) gives the notification sound a 2000 ms duration with no preparation
        // delay; any other source gets null here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(notification) ? new ShadowMediaPlayer.MediaInfo(2000, 0) : null);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        service.create();
        // The binder comes from the service created just above, so the screen's bindService gets
        // this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TrackerService.class),
                service.get().onBind(new Intent(app, TrackerService.class)));
    }

    /** Each test is a new process: the playback state the process shares starts over. */
    private static void freshProcess() {
        SharedPlaybackState.playing = SharedPlaybackState.volumeRaised = SharedPlaybackState.a2dpPlaying = SharedPlaybackState.paused = false;
        SharedPlaybackState.savedVolume = SharedPlaybackState.savedRingerMode = -1;
        SharedPlaybackState.streamType = 0;
        SharedPlaybackState.lastEndTime = 0;
        SharedPlaybackState.player = null;
        SharedPlaybackState.worker = null;
        SharedPlaybackState.audio = null;
        SharedPlaybackState.soundPlayer = null;
        SharedPlaybackState.finishListener = null;
        SharedPlaybackState.deferredCallback = null;
    }

    /** Opens the launcher screen and lets its start-up run. */
    public PlaceholderBaseView start() {
        // setup runs the activity through create, start, resume and visible; settle(3000) then
        // gives the start-up's posted work time to run.
        screen = Robolectric.buildActivity(PlaceholderBaseView.class).setup();
        settle(3000);
        return screen.get();
    }

    /** The window gets the focus, as on a device; a what's-new dialog is closed as a user does. */
    public void focus() {
        // The dialog is checked for after focus is given. Focus leaves while its annule button is
        // clicked and comes back afterwards, as when a dialog covers the window.
        screen.windowFocusChanged(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AboutDialog && dialog.isShowing()) {
            screen.windowFocusChanged(false);
            dialog.findViewById(R.id.annule).performClick();
            screen.windowFocusChanged(true);
        }
        settle(300);
    }

    /** Lets the app's threads and the main looper run for about this many milliseconds. */
    public void settle(long millis) {
        // Each step sleeps 5 ms of real time and moves the main looper 50 ms on, so settle(3000)
        // is 60 steps: about 0.3 s real time and 3 s of looper time.
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the device run until this holds, at most about 5 s: what the service's own threads do takes real time. */
    public boolean await(BooleanSupplier condition) {
        // Runs at most 50 rounds of a 100 ms sleep plus settle(100). The condition is checked once
        // more at the end, so a success in the last round still returns true.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            settle(100);
        }
        return condition.getAsBoolean();
    }

    public void satellites(int count) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        // Adds GPS satellites numbered 1 to count, each with signal 30, elevation 45 and azimuth
        // 90, all used in the fix; a count of 0 sends an empty status.
        for (int i = 1; i <= count; i++)
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f);
        shadowOf(locationManager).simulateGnssStatus(builder.build());
        settle(200);
    }

    /** Goes to a place facing a direction; the next fixes start there. */
    public void at(double latitude, double longitude, float bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
    }

    /** A fix a second after the last one, this many metres further along the bearing. */
    public void fix(double kmh, float accuracy, double metres) {
        // The second of settle puts this fix about a second after the previous one on the looper's
        // clock.
        settle(1000);
        // A degree of latitude is about 111320 m, and a degree of longitude shrinks by
        // cos(latitude). Example: bearing 90 and 10 m at latitude 48.85 leave the latitude as it
        // is and add about 10 / 73250 = 0.000137 degrees of longitude.
        latitude += metres * Math.cos(Math.toRadians(bearing)) / 111_320;
        longitude += metres * Math.sin(Math.toRadians(bearing)) / (111_320 * Math.cos(Math.toRadians(latitude)));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setBearing(bearing);
        // Location speed is in metres per second: 90 km/h gives 25.
        location.setSpeed((float) (kmh / 3.6));
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        settle(300);
    }

    public void fix(double kmh) {
        // The distance is what the speed covers in one second, with 4 m accuracy: 90 km/h moves 25
        // m.
        fix(kmh, 4f, kmh / 3.6);
    }

    /** The speed the three digit images show, blanks left out. */
    public String speedShown() {
        SpeedActivity activity = screen.get();
        StringBuilder shown = new StringBuilder();
        // Each digit's bitmap is compared by identity with digitBitmaps. Indices 10 and 11 add
        // nothing, 12 counts as 1, and a bitmap that matches none adds nothing.
        for (ImageView digit : new ImageView[] {activity.viewSet.hundredsDigit, activity.viewSet.tensDigit, activity.viewSet.unitsDigit}) {
            Bitmap bitmap = ((BitmapDrawable) digit.getDrawable()).getBitmap();
            for (int i = 0; i < activity.digitBitmaps.length; i++)
                if (activity.digitBitmaps[i] == bitmap && i != 10 && i != 11)
                    shown.append(i == 12 ? 1 : i);
        }
        return shown.toString();
    }

    /** The codes of the messages received, in order. */
    public static List<Integer> whats(List<Message> received) {
        List<Integer> whats = new ArrayList<>();
        for (Message message : received) whats.add(message.what);
        return whats;
    }

    /** The data of the last message with this code. */
    public static Bundle last(List<Message> received, int what) {
        // Searches from the end so that the newest message with the code wins; if there is none,
        // it throws an AssertionError listing every code received.
        for (int i = received.size() - 1; i >= 0; i--)
            if (received.get(i).what == what) return received.get(i).getData();
        throw new AssertionError("no message " + what + " in " + whats(received));
    }

    /** The texts the window shows, in layout order. */
    public List<String> texts() {
        return texts(screen.get().getWindow().getDecorView());
    }

    /** The texts a view and its children show, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** A view and all the views under it, in layout order. */
    public static List<View> views(View view) {
        // Walks depth-first, root first, with no visibility check, unlike texts.
        List<View> found = new ArrayList<>();
        found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(views(((ViewGroup) view).getChildAt(i)));
        return found;
    }

    /** The first of these views that shows the text, or null. */
    public static View withText(View view, String text) {
        // contentEquals compares only the characters, so a styled text matches its plain string;
        // hidden views are searched too.
        for (View found : views(view))
            if (found instanceof TextView && text.contentEquals(((TextView) found).getText())) return found;
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
