/*
 * Checks the app's lifetime behaviour, starting the main screen fresh in each test: Back in
 * background mode, the boot receiver, the what's-new dialog, the GPS and location permission
 * dialogs, the exit reminder and the HUD mirror. Every test goes through AppHost, which starts
 * PlaceholderBaseView and feeds it satellites and positions through host.fix. Settings that must
 * hold from the start, such as background mode, are saved with backgroundMode before host.start().
 * Dialogs are found through ShadowDialog, and activities the app starts are read from the shadows
 * instead of being launched.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import vp.com.vit80.R;

/**
 * Issue 14: running in the background, start at boot, what's new, the location dialogs, the
 * reminder on exit and HUD mode, each run from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLifeTest {

    private final AppHost host = new AppHost();

    private void backgroundMode(boolean on) {
        // Loads the stored settings, flips background mode and saves them back. The tests call it
        // before host.start() so the screen reads the new value.
        AppSettings settings = SettingsStore.loadSettings(host.app);
        settings.backgroundMode = on;
        SettingsStore.saveSettings(host.app, settings);
    }

    /** The window gets focus; on a first run the what's-new dialog comes first and is closed with OK. */
    private static void pressBack(Activity activity) {
        // Both the down and the up event are sent, a whole key press as a hardware Back key gives
        // it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Taps the button of the message the main screen shows in place of its limit buttons. */
    private static void tapMessage(PlaceholderBaseView main) {
        List<View> clickable = new ArrayList<>();
        // Exactly one view in the overlay panel may listen for clicks; more or none fails the
        // assertion.
        for (View view : AppHost.views(main.viewSet.overlayPanel)) if (view.hasOnClickListeners()) clickable.add(view);
        assertEquals(1, clickable.size());
        clickable.get(0).performClick();
    }

    private static long shownCount(Class<? extends Dialog> type) {
        // Counts every dialog of that type shown since the test began, including ones already
        // closed.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    @Test
    public void backInBackgroundModeKeepsTheServiceInTheForegroundAndStillAlerting() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is collected, so the test can tell whether an alert is
        // playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        backgroundMode(true);
        PlaceholderBaseView main = host.start();
        host.satellites(8);
        host.fix(60);
        // STOP on the start button shows tracking is running before Back is pressed.
        assertEquals(main.getString(R.string.STOP), main.viewSet.startButton.getText().toString());
        // the system asks for the dispatcher without a back gesture
        main.getOnBackInvokedDispatcher();
        // Fetching the dispatcher alone must not move the task back; only the Back press below
        // does.
        assertFalse(shadowOf(main).isTaskMovedToBack());

        pressBack(main);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // With the screen destroyed, the service must keep its foreground notification and not
        // stop itself.
        host.screen.pause().stop().destroy();
        host.settle(300);

        TrackerService service = host.service.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertFalse(shadowOf(service).isForegroundStopped());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertEquals(R.layout.noti, notification.contentView.getLayoutId());
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's channel must have been created on the NotificationManager.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));

        assertFalse(players.stream().anyMatch(MediaPlayer::isPlaying));
        host.fix(100);
        // Two host.fix(100) calls after the screen is gone must still start an alert.
        host.fix(100);
        // the alert starts on the service's own thread
        assertTrue(host.await(() -> players.stream().anyMatch(MediaPlayer::isPlaying)));
    }

    @Test
    public void bootStartsTheMainScreenOnlyWhileTheBootSwitchIsOn() {
        // The overlay permission is granted up front, since turning on start at boot asks for it.
        ShadowSettings.setCanDrawOverlays(true);
        PlaceholderBaseView main = host.start();

        // The first visit turns the boot switch on; the second turns it back off.
        switchBootInSettings(main);
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.settle(100);
        Intent started = shadowOf(host.app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PlaceholderBaseView.class.getName(), started.getComponent().getClassName());
        // The start comes from a broadcast receiver, not an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK must be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        switchBootInSettings(main);
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.settle(100);
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    /** Settings icon, Display section, boot switch, Back. */
    private void switchBootInSettings(PlaceholderBaseView main) {
        main.viewSet.settingsIcon.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AppBase settings = Robolectric.buildActivity(AppBase.class, intent).setup().get();
        View bootSwitch = settings.findViewById(R.id.sboo);
        // Climbs from the switch to its section, the direct child of sectionList; the section's
        // first child is its header, and tapping it opens the section.
        View section = bootSwitch;
        while (section.getParent() != settings.getBinding().sectionList) section = (View) section.getParent();
        ((ViewGroup) section).getChildAt(0).performClick();
        assertTrue(bootSwitch.isShown());
        bootSwitch.performClick();
        pressBack(settings);
    }

    @Test
    public void aNewVersionCodeShowsWhatsNewOnce() throws Exception {
        host.start();
        // The what's-new dialog appears on window focus, not on create.
        host.screen.windowFocusChanged(true);
        Dialog whatsNew = ShadowDialog.getLatestDialog();
        assertTrue(whatsNew instanceof AboutDialog);
        assertTrue(whatsNew.isShowing());
        String[] news = host.app.getResources().getStringArray(R.array.nouveau);
        // It lists at least the first two entries of the nouveau array.
        assertTrue(AppHost.texts(whatsNew.getWindow().getDecorView()).containsAll(Arrays.asList(news[0], news[1])));
        whatsNew.findViewById(R.id.annule).performClick();
        assertFalse(whatsNew.isShowing());
        // Focus again and a full restart with the same version code add no second AboutDialog.
        host.screen.windowFocusChanged(true);
        host.screen.pause().stop().destroy();
        host.start();
        host.screen.windowFocusChanged(true);
        assertEquals(1, shownCount(AboutDialog.class));

        PackageManager packages = host.app.getPackageManager();
        // Raising the installed versionCode to 2 makes the next start show what's new once more,
        // two in total.
        shadowOf(packages).getInternalMutablePackageInfo(host.app.getPackageName()).versionCode = 2;
        host.screen.pause().stop().destroy();
        host.start();
        host.screen.windowFocusChanged(true);
        assertEquals(2, shownCount(AboutDialog.class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withGpsOffTheGpsDialogAndTheScreenMessageOpenTheLocationSettings() {
        // GPS is off before the screen starts, so both the dialog and the screen message appear
        // once the window has focus.
        shadowOf(host.locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        PlaceholderBaseView main = host.start();
        host.focus();

        Dialog gpsOff = ShadowDialog.getLatestDialog();
        assertTrue(gpsOff.isShowing());
        assertTrue(AppHost.texts(gpsOff.getWindow().getDecorView()).contains(main.getString(R.string.Mes_desac)));
        assertTrue(host.texts().contains(main.getString(R.string.Active_Loc)));

        gpsOff.findViewById(R.id.ok).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, opened.intent.getAction());
        // The dialog opens the location settings with request code 300 and the screen message with
        // 500, so the app can tell the two returns apart.
        assertEquals(300, opened.requestCode);
        assertFalse(gpsOff.isShowing());

        tapMessage(main);
        opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, opened.intent.getAction());
        assertEquals(500, opened.requestCode);
    }

    @Test
    public void refusingTheLocationPermissionShowsTheRationaleThenThePromptAgain() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // In background mode a refusal only clears the message (onRequestPermissionsResult), so it is off here.
        backgroundMode(false);
        // Both location permissions are refused before start, so focus brings up the prompt and
        // the settings message.
        shadowOf(host.app).denyPermissions(location);
        PlaceholderBaseView main = host.start();
        host.focus();
        String promptTitle = main.getString(R.string.titrepermloc);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(AppHost.texts(prompt.getWindow().getDecorView()).contains(promptTitle));
        assertTrue(host.texts().contains(main.getString(R.string.Perm_LocSetting)));
        // The prompt's auto button requests both permissions together with request code 500.
        prompt.findViewById(R.id.auto).performClick();
        assertFalse(prompt.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(location), Arrays.asList(request.requestedPermissions));
        assertEquals(500, request.requestCode);
        // The user refuses in the system prompt; from now on the system says a rationale is due.
        for (String permission : location) shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        // The refusal is delivered by hand, as the system would return it.
        main.onRequestPermissionsResult(500, location, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        host.settle(300);

        // With a rationale due, the message becomes Perm_Loc, and tapping it opens a new prompt
        // instead of reopening the closed one.
        assertTrue(host.texts().contains(main.getString(R.string.Perm_Loc)));
        tapMessage(main);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != prompt && again.isShowing());
        assertTrue(AppHost.texts(again.getWindow().getDecorView()).contains(promptTitle));
    }

    @Test
    public void locationAllowedFromThePromptOnAFirstRunShowsTheSpeedWithoutARestart() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Background location is refused too, so after the grant the app asks for it separately.
        shadowOf(host.app).denyPermissions(location);
        shadowOf(host.app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PlaceholderBaseView main = host.start();
        host.focus();
        ShadowDialog.getLatestDialog().findViewById(R.id.auto).performClick();

        shadowOf(host.app).grantPermissions(location);
        main.onRequestPermissionsResult(500, location, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Focus returns after the system prompt, as when the user comes back to the window.
        host.focus();
        // The background-location note, then the system's prompt for it, answered yes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        host.settle(100);
        // Whatever the app asked for last is granted, without the test fixing which permission
        // that is.
        String[] background = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf(host.app).grantPermissions(background);
        main.onRequestPermissionsResult(500, background, new int[] {PackageManager.PERMISSION_GRANTED});
        host.focus();
        host.satellites(8);
        host.fix(62);
        // The first host.fix after the grants shows its speed on the same screen instance.
        assertEquals("62", host.speedShown());
    }

    @Test
    public void onExitTheReminderOffersTheLocationSettingsAndRemembersDoNotAskAgain() {
        // The reminder is for leaving; in background mode Back keeps the app running instead.
        backgroundMode(false);
        PlaceholderBaseView main = host.start();
        host.focus();

        pressBack(main);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertTrue(AppHost.texts(reminder.getWindow().getDecorView()).contains(main.getString(R.string.Mes_sac)));
        assertFalse(main.isFinishing());
        // Ticking Coche before OK stores the do-not-ask-again choice.
        reminder.findViewById(R.id.Coche).performClick();
        reminder.findViewById(R.id.ok).performClick();

        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, opened.intent.getAction());
        // OK opens the location settings with request code 400 and finishes the screen.
        assertEquals(400, opened.requestCode);
        assertTrue(main.isFinishing());
        host.screen.pause().stop().destroy();
        host.settle(300);
        // Outside background mode the service stops itself once the screen is gone.
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());

        PlaceholderBaseView next = host.start();
        host.focus();
        pressBack(next);
        // On the next start Back shows no new reminder, since the latest dialog is still the
        // closed one, and the screen finishes at once.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(next.isFinishing());
    }

    @Test
    public void hudButtonMirrorsThePanelAndASecondTapRestoresIt() {
        PlaceholderBaseView main = host.start();
        host.satellites(8);
        View panel = main.viewSet.rootLayout;
        assertTrue(main.viewSet.hudImage.isShown());

        main.viewSet.hudImage.performClick();
        // A scaleX of -1 mirrors the whole panel horizontally.
        assertEquals(-1f, panel.getScaleX(), 0f);

        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // After a rotation to landscape and a new position, the speed still shows and the mirror
        // is kept.
        host.screen.configurationChange(landscape);
        host.fix(70);
        assertEquals("70", host.speedShown());
        assertEquals(-1f, panel.getScaleX(), 0f);

        main.viewSet.hudImage.performClick();
        // The second tap sets scaleX back to 1.
        assertEquals(1f, panel.getScaleX(), 0f);
    }
}
