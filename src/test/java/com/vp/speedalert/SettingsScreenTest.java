/*
 * Exercises the settings screen AppBase as the main screen opens it. open taps the settings icon
 * and builds the screen from the intent started for a result; back presses Back and hands the
 * result to the main screen; the tests then check what the main screen shows. The fields main,
 * request and settings link those steps, so each test sets main with host.start() before open and
 * calls back only after open. Views are found by the text they show, through find, click, switchOf
 * and inputOf, and inputs receive one digit at a time so each digit is checked as it arrives.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.config.Configuration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import vp.com.vit80.R;

/** Issue 10: the settings screen, opened from the main screen's settings icon. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private final AppHost host = new AppHost();
    /**
     * Set by each test; open and back read it.
     */
    private PlaceholderBaseView main;
    private Intent request;
    private ActivityController<AppBase> settings;

    /** Taps the settings icon and lets the system start the settings screen it asked for. */
    private AppBase open() {
        main.viewSet.settingsIcon.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Request code 200 is the one the main screen uses when it opens the settings screen.
        assertEquals(200, started.requestCode);
        request = started.intent;
        settings = Robolectric.buildActivity(AppBase.class, request).setup();
        host.settle(500);
        return settings.get();
    }

    /** Presses back and hands the screen's result to the main screen, as the system does. */
    private void back() {
        AppBase screen = settings.get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // The main screen gets the screen's own result code and intent; the 1000 ms settle lets it
        // apply them before the test looks.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settings.pause().stop().destroy();
        host.settle(1000);
    }

    private View find(String text) {
        View found = AppHost.withText(settings.get().getWindow().getDecorView(), text);
        // The message names the missing text when the assertion fails.
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private View find(int stringId) {
        return find(settings.get().getString(stringId));
    }

    /** Taps the text: the tap goes to the nearest view that listens for it. */
    private void click(int stringId) {
        // The text view itself may have no listener, so the search climbs parents to the first
        // view that has one.
        View view = find(stringId);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        host.settle(100);
    }

    /** The switch beside this description. */
    private CompoundButton switchOf(int descriptionId) {
        // The switch is taken to be the first child of the row holding its description.
        return (CompoundButton) ((ViewGroup) find(descriptionId).getParent()).getChildAt(0);
    }

    /** The input that follows this label. */
    private EditText inputOf(int labelId) {
        View label = find(labelId);
        ViewGroup row = (ViewGroup) label.getParent();
        // The input is the sibling right after the label in the same row.
        return (EditText) row.getChildAt(row.indexOfChild(label) + 1);
    }

    /** Types the digits one by one at the end of the input, as a keyboard does. */
    private static String type(EditText input, String digits) {
        // Appending each digit on its own lets the input judge the text digit by digit; the
        // returned text shows what was kept.
        for (char c : digits.toCharArray()) input.getText().append(String.valueOf(c));
        return input.getText().toString();
    }

    private static String retype(EditText input, String digits) {
        input.getText().clear();
        return type(input, digits);
    }

    private static List<EditText> inputs(View view) {
        List<EditText> found = new ArrayList<>();
        for (View child : AppHost.views(view)) if (child instanceof EditText) found.add((EditText) child);
        return found;
    }

    private TextView dialogButton(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** What the screen shows: each switch's state and each input's and label's text. */
    private List<String> shown() {
        List<String> shown = new ArrayList<>();
        // CompoundButton is tested before TextView because it is a TextView subclass, so a switch
        // is recorded by id and checked state rather than by its label.
        for (View view : AppHost.views(settings.get().getWindow().getDecorView()))
            if (view instanceof CompoundButton) shown.add(view.getId() + "=" + ((CompoundButton) view).isChecked());
            else if (view instanceof TextView) shown.add(((TextView) view).getText().toString());
        return shown;
    }

    @Test
    public void settingsIconOpensTheSectionsAndTheirValuesSurviveReopening() {
        main = host.start();
        open();
        // The title is white on the black header.
        assertEquals(0xFFFFFFFF, ((TextView) find(R.string.app_name)).getCurrentTextColor());
        List<String> before = shown();
        // Each section title is tapped to open the section before its switches can be flipped.
        for (int title : new int[] {R.string.Set_Affichage, R.string.Set_Annonces_Sonores, R.string.Set_Bluetooth,
                R.string.Set_Titre_Noti_Son, R.string.Set_Titre_Vitesse, R.string.Set_Titre_DB, R.string.Set_Titre_Prem,
                R.string.Set_Titre_Aide}) {
            assertTrue(find(title).isShown());
            click(title);
            // Every switch the open section shows is flipped, but start on boot, which asks for
            // the overlay permission.
            for (View view : AppHost.views(settings.get().getWindow().getDecorView()))
                if (view instanceof CompoundButton && view.isShown() && view.getId() != R.id.sboo) view.performClick();
        }
        // Four inputs get new values, so the inputs are checked after reopening as well as the
        // switches.
        retype(inputOf(R.string.Set_Rep_Mes_Delai), "7");
        retype(inputOf(R.string.Set_Rep_Mes_Nombre), "15");
        retype(inputOf(R.string.Set_Rep_Mes_Duree), "90");
        retype(inputOf(R.string.Set_Rep_Mes_Interval), "20");
        List<String> changed = shown();
        // The list holds every switch and text in view order, so equality after reopening checks
        // order as well as values.
        assertFalse(changed.equals(before));
        back();

        open();
        assertEquals(changed, shown());
    }

    @Test
    public void mphChosenInSettingsShowsOnTheMainScreen() {
        main = host.start();
        host.satellites(8);
        host.fix(100);
        assertEquals("100", host.speedShown());
        open();
        click(R.string.Set_Affichage);
        click(R.string.Set_Mph);
        back();
        assertTrue(host.texts().contains(main.getString(R.string.Mph)));
        host.fix(100);
        // 100 in the default unit reads 62 once Mph is chosen, matching 100 km/h ≈ 62.1 mph.
        assertEquals("62", host.speedShown());
    }

    @Test
    public void theScreenStaysOnAfterTheSettingsUntilItsSwitchIsTurnedOff() {
        main = host.start();
        open();
        back();
        // Keep-screen-on is set on the main window after the settings return and cleared once the
        // saff switch is turned off.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        open();
        click(R.string.Set_Affichage);
        settings.get().findViewById(R.id.saff).performClick();
        back();
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Taps the plus under the speed table and types the new row's limit and alert threshold. */
    private void addRow(String limit, String threshold) {
        // performClick returns true only if a click listener ran.
        assertTrue(settings.get().findViewById(R.id.plus).performClick());
        // The new row is the table's last child; its first input is the limit and its second the
        // alert threshold.
        List<EditText> fields = inputs(table().getChildAt(table().getChildCount() - 1));
        type(fields.get(0), limit);
        type(fields.get(1), threshold);
    }

    private ViewGroup table() {
        View plus = settings.get().findViewById(R.id.plus);
        ViewGroup panel = (ViewGroup) plus.getParent();
        // The table is the view just before the plus button in the same parent.
        return (ViewGroup) panel.getChildAt(panel.indexOfChild(plus) - 1);
    }

    /** The speed table's rows as limit/threshold. */
    private List<String> rows() {
        List<EditText> fields = inputs(table());
        List<String> rows = new ArrayList<>();
        // Inputs come in pairs, limit then threshold, hence the step of 2.
        for (int i = 0; i < fields.size(); i += 2) rows.add(fields.get(i).getText() + "/" + fields.get(i + 1).getText());
        return rows;
    }

    @Test
    public void aSpeedRowAddedInSettingsBecomesALimitButton() {
        main = host.start();
        assertFalse(host.texts().contains("45"));
        open();
        click(R.string.Set_Titre_Vitesse);
        addRow("45", "48");
        back();
        // After Back, the new limit 45 shows as a button on the main screen.
        assertTrue(host.texts().contains("45"));
    }

    @Test
    public void theSpeedTableKeepsLimitsSortedOnceEachWithThresholdsFromTheLimitTo360() {
        main = host.start();
        open();
        click(R.string.Set_Titre_Vitesse);
        addRow("90", "99");
        addRow("400", "40");
        // After the two added rows the plus is hidden, so no more rows can be added.
        assertFalse(settings.get().findViewById(R.id.plus).isShown());
        back();
        open();
        // The screen bound again shows each row once.
        settings.get().settingsBinder.refresh(false);
        // Rows run from the highest limit to the lowest. 90/99 leaves a single 90 row at 90/95,
        // and 400/40 ends as 360/360: the limit is held at 360 and the threshold is no lower than
        // the limit.
        assertEquals(Arrays.asList("360/360", "130/136", "110/115", "90/95", "80/85", "70/75", "50/55", "30/35", "10/10"), rows());
    }

    @Test
    public void aSoundPickedWithTheRingtonePickerIsWhatTheNextAlertPlays() {
        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        List<Uri> played = new ArrayList<>();
        // A 500 ms sound for the picked URI records its source 1 ms into playback, so only a sound
        // that actually plays is counted.
        ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(500, 0);
        sound.scheduleEventAtOffset(1, (player, shadow) -> played.add(shadow.getSourceUri()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host.app, picked), sound);
        main = host.start();
        host.satellites(8);
        open();
        click(R.string.Set_Titre_Noti_Son);
        click(R.string.Set_Sel_Son);
        ShadowActivity.IntentForResult picker = shadowOf(settings.get()).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // The picker's result is handed to the settings screen as the system would deliver it.
        shadowOf(settings.get()).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        back();
        // The limit button labelled 90 is selected; empty slots in speedButtons are skipped.
        for (BlinkIndicatorView button : main.viewSet.speedButtons)
            if (button != null && "90".contentEquals(button.label.getText())) button.performClick();
        host.fix(80);
        // At 80 no sound has played yet.
        assertTrue(played.isEmpty());
        host.fix(100);
        // The alert at 100 must start within 12 polls of 500 ms, 6 s in all.
        for (int i = 0; i < 12 && played.isEmpty(); i++) host.settle(500);
        assertFalse(played.isEmpty());
        assertEquals(picked, played.get(0));
    }

    @Test
    public void aLongPressOnTheSoundListsThePhonesTracksWithTheirLengths() {
        MatrixCursor tracks = new MatrixCursor(new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TITLE});
        tracks.addRow(new Object[] {1, 185_000, "Horn"});
        tracks.addRow(new Object[] {2, 4_530_000, "Long drive"});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // The provider answers every query with the same two tracks.
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return tracks; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // The default zone is moved off UTC so that a length formatted as a time of day would
        // shift; it is restored in finally for later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // UTC+5:30
        try {
            main = host.start();
            open();
            click(R.string.Set_Titre_Noti_Son);
            // The long-press listener may sit on a parent of the label, so the search climbs to
            // it.
            View sound = find(R.string.Set_Sel_Son);
            while (!sound.isLongClickable()) sound = (View) sound.getParent();
            sound.performLongClick();
            List<String> listed = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // 185 000 ms is 3 min 5 s, shown 03:05; 4 530 000 ms is 75 min 30 s, shown 75:30, with
            // minutes not rolled into hours.
            assertTrue(listed.toString(), listed.containsAll(List.of("Horn\n03:05", "Long drive\n75:30")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void repeatAndDelayInputsRefuseValuesOverTheirMaximumAndTakeDefaultsWhenLeftLow() {
        main = host.start();
        open();
        click(R.string.Set_Titre_Noti_Son);
        // Both switches are turned on so the repeat and delay inputs are shown.
        switchOf(R.string.Set_Sel_Repetition).performClick();
        switchOf(R.string.Set_Sel_Delai).performClick();
        EditText delay = inputOf(R.string.Set_Rep_Mes_Delai);
        assertTrue(delay.isShown());
        // Typing 15 keeps only the 1, so a delay of 15 is refused, while 10 is kept whole.
        assertEquals("1", retype(delay, "15"));
        assertEquals("10", retype(delay, "10"));
        // A selection typed over reads as the rest of the text with the new digit in its place.
        delay.getText().replace(0, 2, "7");
        assertEquals("7", delay.getText().toString());
        // A count of 21 keeps 2 and 20 is kept; a duration of 181 keeps 18; an interval of 31
        // keeps 3, and 0 is refused outright, leaving the input empty.
        assertEquals("2", retype(inputOf(R.string.Set_Rep_Mes_Nombre), "21"));
        assertEquals("20", retype(inputOf(R.string.Set_Rep_Mes_Nombre), "20"));
        assertEquals("18", retype(inputOf(R.string.Set_Rep_Mes_Duree), "181"));
        assertEquals("3", retype(inputOf(R.string.Set_Rep_Mes_Interval), "31"));
        assertEquals("", retype(inputOf(R.string.Set_Rep_Mes_Interval), "0"));
        // Empty delay and count, a duration of 25 and the empty interval are stored on Back; after
        // reopening they read 1, 1, 60 and 10.
        delay.getText().clear();
        inputOf(R.string.Set_Rep_Mes_Nombre).getText().clear();
        assertEquals("25", retype(inputOf(R.string.Set_Rep_Mes_Duree), "25"));
        back();
        open();
        assertEquals("1", inputOf(R.string.Set_Rep_Mes_Delai).getText().toString());
        assertEquals("1", inputOf(R.string.Set_Rep_Mes_Nombre).getText().toString());
        assertEquals("60", inputOf(R.string.Set_Rep_Mes_Duree).getText().toString());
        assertEquals("10", inputOf(R.string.Set_Rep_Mes_Interval).getText().toString());
    }

    @Test
    public void resetDatabaseAsksTwiceThenBothCountsReadZero() {
        CountDatabase db = new CountDatabase(host.app);
        // Two positions and one section point give counts of 2 and 1.
        db.insertPosition(48.85, 2.35, 90f, 50);
        db.insertPosition(48.86, 2.36, 90f, 70);
        db.insertSectionPoint(48.87, 2.37, 90f, 90, true);
        db.close();
        main = host.start();
        AppBase screen = open();
        click(R.string.Set_Titre_DB);
        String stored = String.format(screen.getString(R.string.Set_Sel_Reset_DB_Counts_Pos) + screen.getString(R.string.Set_Sel_Reset_DB_Count_Tron), 2, 1);
        find(stored);
        click(R.string.Set_Sel_Reset_DB);
        // OK on the first question, then Cancel on the second, deletes nothing.
        dialogButton(R.id.ok).performClick();
        dialogButton(R.id.annule).performClick();
        host.settle(1500);
        find(stored);
        click(R.string.Set_Sel_Reset_DB);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialogButton(R.id.ok).performClick();
        // After the first OK the same dialog stays open with its second message; only the second
        // OK closes it and empties both tables.
        assertEquals(screen.getString(R.string.Dlg_Reset_DB_mes2), dialogButton(R.id.msgresetdb).getText().toString());
        assertTrue(dialog.isShowing());
        dialogButton(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        host.settle(1500);
        find(String.format(screen.getString(R.string.Set_Sel_Reset_DB_Count_Pos) + screen.getString(R.string.Set_Sel_Reset_DB_Count_Tron), 0, 0));
        db = new CountDatabase(host.app);
        assertEquals(0, db.countPositions());
        assertEquals(0, db.countTroncons());
    }

    @Test
    public void resetMapCacheEmptiesTheFolderAndShowsTheNewSize() throws Exception {
        // osmdroid's configuration is loaded from the default preferences before the tile cache
        // path is read.
        Configuration.getInstance().load(host.app, android.preference.PreferenceManager.getDefaultSharedPreferences(host.app));
        File tiles = new File(Configuration.getInstance().getOsmdroidTileCache(), "Mapnik/12");
        assertTrue(tiles.mkdirs() || tiles.isDirectory());
        // A 3 KiB tile file, shown as 3 followed by the ko unit.
        Files.write(new File(tiles, "tile.png").toPath(), new byte[3 * 1024]);
        main = host.start();
        AppBase screen = open();
        click(R.string.Set_Titre_DB);
        TextView size = screen.findViewById(R.id.reset);
        assertEquals(screen.getString(R.string.Set_Sel_Reset_MAP_Size) + "3" + screen.getString(R.string.Set_Sel_Reset_MAP_ko), size.getText().toString());
        click(R.string.Set_Sel_Reset_MAP);
        // Cancel leaves the tile in place.
        dialogButton(R.id.annule).performClick();
        assertEquals(1, tiles.list().length);
        click(R.string.Set_Sel_Reset_MAP);
        dialogButton(R.id.ok).performClick();
        assertEquals(screen.getString(R.string.Dlg_Reset_Map_mes2), dialogButton(R.id.msgresetdb).getText().toString());
        dialogButton(R.id.ok).performClick();
        // OK empties the cache folder, subfolders included, and the size then reads 0 with no
        // unit.
        assertEquals(0, Configuration.getInstance().getOsmdroidTileCache().list().length);
        assertEquals(screen.getString(R.string.Set_Sel_Reset_MAP_Size) + "0", size.getText().toString());
    }

    @Test
    public void helpOpensThePageInTheSystemLanguage() {
        main = host.start();
        AppBase screen = open();
        click(R.string.Set_Titre_Aide);
        click(R.string.Set_Mes_Aide);
        Intent english = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, english.getAction());
        // Under the default English locale the help address has an en path segment; after
        // switching to French it has fr, on the same host.
        assertTrue(english.getData().getPathSegments().contains(Locale.ENGLISH.getLanguage()));
        RuntimeEnvironment.setQualifiers("fr");
        click(R.string.Set_Mes_Aide);
        Intent french = shadowOf(screen).getNextStartedActivity();
        assertTrue(french.getData().getPathSegments().contains(Locale.FRENCH.getLanguage()));
        assertEquals(english.getData().getHost(), french.getData().getHost());
    }
}


