/*
 * Runs the database map screens end to end under Robolectric. Each test stores positions or
 * section points straight into a CountDatabase, then walks from the main screen through Settings ›
 * Database to the map with openMap. It then taps markers and dialogs and checks both the osmdroid
 * overlays and the rows left in the tables. The settings and mapScreen controllers are set by
 * openMap and used by leave, so leave only works after openMap. Marker lists come from markers,
 * which polls until the map's loader has placed the expected count, and icons are compared pixel
 * for pixel with bitmaps built fresh.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import vp.com.vit80.R;

/**
 * The map screens of Settings › Database (J11, J12): learned positions with their signs, and
 * sections with their points. The device is offline, so no tile server is asked; the signs show on
 * the empty map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapScreenTest {

    private final AppHost host = new AppHost();
    /**
     * One helper on the host's app for the whole test, closed after each test.
     */
    private final CountDatabase database = new CountDatabase(host.app);
    /**
     * Set by openMap and used by leave, which hands the map's result to this screen before the
     * tests read its count label.
     */
    private ActivityController<AppBase> settings;
    private ActivityController<DefaultPanel2> mapScreen;

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void learnedPositionsShowAsSignsThatCanBeChangedAndDeleted() {
        learn(90, 48.80, 2.30, 0f);
        learn(50, 48.82, 2.33, 90f);
        DefaultPanel2 map = openMap(R.string.Set_Sel_Map);
        // Only the vertical gravity bits are compared, so any horizontal gravity on the title row
        // does not affect the check.
        assertEquals(Gravity.CENTER_VERTICAL, ((RelativeLayout) map.findViewById(R.id.lltitre)).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        // The string is chosen by the count: Counts_Pos for the two positions here, Count_Pos once
        // a single one is left.
        assertEquals(countLabel(R.string.Set_Sel_Reset_DB_Counts_Pos, 2, R.string.Set_Sel_Reset_DB_Count_Tron, 0),
                settings.get().views.dbCountsLabel.getText().toString());
        List<Marker> signs = markers(map, 2);
        // Marker order on the map is not fixed, so the 90 sign is picked by its snippet, whose
        // second comma-separated field holds the speed.
        Marker sign90 = signs.get(0).getSnippet().split(",")[1].equals("90") ? signs.get(0) : signs.get(1);
        Marker sign50 = signs.get(0) == sign90 ? signs.get(1) : signs.get(0);
        assertEquals(48.80, sign90.getPosition().getLatitude(), 1e-4);
        assertEquals(2.30, sign90.getPosition().getLongitude(), 1e-4);
        assertEquals(48.82, sign50.getPosition().getLatitude(), 1e-4);
        assertEquals(2.33, sign50.getPosition().getLongitude(), 1e-4);
        // Icons are built with the speed and bearing each position was learned with: 90 at bearing
        // 0, 50 at bearing 90. The assertFalse shows that the comparison tells speeds apart.
        assertTrue(icon(sign90).sameAs(new MarkerIconFactory(map, 90, 0).normalIcon));
        assertFalse(icon(sign90).sameAs(new MarkerIconFactory(map, 50, 0).normalIcon));
        assertTrue(icon(sign50).sameAs(new MarkerIconFactory(map, 50, 90).normalIcon));
        assertTrue(sign90.isDisplayed() && sign50.isDisplayed());

        // Selecting a sign shows the button bar with Modify, Cancel and Delete and swaps the sign
        // to its pressed icon.
        tap(map, sign90);
        assertEquals(View.VISIBLE, map.findViewById(R.id.bouton).getVisibility());
        assertTrue(AppHost.texts(map.getWindow().getDecorView()).containsAll(List.of(map.getString(R.string.modif), map.getString(android.R.string.cancel),
                map.getString(R.string.supprime))));
        assertTrue(icon(sign90).sameAs(new MarkerIconFactory(map, 90, 0).pressedIcon));

        // Modify, then the preset 70.
        map.findViewById(R.id.modif).performClick();
        // The speed presets open as a popup whose buttons carry their speed as a tag, which
        // withTag matches.
        PopupWindow presets = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(presets.isShowing());
        withTag(presets.getContentView(), 70).performClick();
        host.settle(100);
        assertFalse(presets.isShowing());
        // The query orders by speed, so the row once stored at 90 and now at 70 reads after 50:
        // [50, 70].
        assertEquals(List.of(50, 70), storedSpeeds());
        assertTrue(icon(sign90).sameAs(new MarkerIconFactory(map, 70, 0).normalIcon));

        tap(map, sign50);
        map.findViewById(R.id.supprime).performClick();
        host.settle(100);
        assertEquals(List.of(70), storedSpeeds());
        // The same Marker object stays on the map and only the deleted one goes; the bar then
        // hides again.
        assertEquals(List.of(sign90), markers(map, 1));
        assertEquals(View.INVISIBLE, map.findViewById(R.id.bouton).getVisibility());

        leave(map);
        assertEquals(countLabel(R.string.Set_Sel_Reset_DB_Count_Pos, 1, R.string.Set_Sel_Reset_DB_Count_Tron, 0), settings.get().views.dbCountsLabel.getText().toString());
    }

    @Test
    public void zoomedOutManyPositionsShowAsOneBadgeWithTheirNumberThatZoomsInWhenTapped() {
        // Eight positions 0.002° apart, from 48.600/2.100 to 48.614/2.114, close enough to be
        // grouped when zoomed out.
        for (int i = 0; i < 8; i++)
            learn(90, 48.60 + i * 0.002, 2.10 + i * 0.002, 0f);
        learn(50, 48.80, 2.30, 0f);

        DefaultPanel2 map = openMap(R.string.Set_Sel_Map);
        // At the zoom the map opens with, only one marker is on the overlays.
        assertEquals(1, markers(map, 1).size());
        // At zoom 8 two markers show: a badge for the eight grouped positions and the 50 sign on
        // its own.
        map.mapView.getController().setZoom(8D);
        host.settle(1500);
        List<Marker> shown = markers(map, 2);
        // The badge is told apart by its empty snippet. Its icon is the number 8, not 9, so the
        // lone 50 sign is not counted in it.
        Marker badge = shown.get(0).getSnippet().isEmpty() ? shown.get(0) : shown.get(1);
        assertEquals("", badge.getSnippet());
        assertTrue(icon(badge).sameAs(new NumberBadge(map, 8).getBitmap()));
        assertFalse(icon(badge).sameAs(new NumberBadge(map, 9).getBitmap()));
        // The badge lies within the span of the grouped positions, 48.600 to 48.614 in latitude.
        assertTrue(badge.getPosition().getLatitude() > 48.60 && badge.getPosition().getLatitude() < 48.62);

        // A sign tapped and let go, then the badge: the map zooms in, the badge gives way to the
        // positions it held and the sign stays.
        Marker sign = shown.get(0) == badge ? shown.get(1) : shown.get(0);
        // Selecting the sign and cancelling must put back its normal icon before the badge is
        // tapped.
        tap(map, sign);
        map.findViewById(R.id.annule).performClick();
        assertTrue(icon(sign).sameAs(new MarkerIconFactory(map, 50, 0).normalIcon));
        tap(map, badge);
        host.settle(2000);
        // The badge tap zooms the map in, hence the 2000 ms wait before checking that the zoom
        // passed 8.5.
        assertTrue(map.mapView.getZoomLevelDouble() > 8.5);
        List<Marker> zoomedIn = onMap(map);
        assertFalse(zoomedIn.contains(badge));
        assertTrue(zoomedIn.contains(sign));
        leave(map);
    }

    @Test
    public void aSectionShowsItsPointsHighlightsAloneAndIsDeletedWhole() {
        // Two sections, each a start point plus one later point tied to it by the start's row id.
        // The tested one runs from 48.80 to 48.81, its end with bearing 45.
        long other = section(48.82, 2.35, 0f, 0, true);
        section(48.83, 2.36, 0f, (int) other, false);
        long start = section(48.80, 2.30, 0f, 0, true);
        section(48.81, 2.32, 45f, (int) start, false);

        DefaultPanel2 map = openMap(R.string.Set_Sel_Tron);
        assertEquals(countLabel(R.string.Set_Sel_Reset_DB_Count_Pos, 0, R.string.Set_Sel_Reset_DB_Counts_Tron, 2),
                settings.get().views.dbCountsLabel.getText().toString());
        // Each section point is its own marker, four in all, found by latitude with at.
        List<Marker> points = markers(map, 4);
        Marker startPoint = at(points, 48.80);
        Marker endPoint = at(points, 48.81);
        assertEquals(2.32, endPoint.getPosition().getLongitude(), 1e-4);
        // Start and end points use different SignBitmaps, each in a small and a large size.
        assertTrue(icon(startPoint).sameAs(new SignBitmaps(map, 1, 0).small));
        assertTrue(icon(endPoint).sameAs(new SignBitmaps(map, 0, 50).small));
        assertTrue(startPoint.isDisplayed() && endPoint.isDisplayed());

        // A tap enlarges both points of the tapped section only; the other section keeps the small
        // width. Sections offer no Modify button.
        tap(map, startPoint);
        assertTrue(icon(startPoint).sameAs(new SignBitmaps(map, 1, 0).large));
        assertTrue(icon(endPoint).sameAs(new SignBitmaps(map, 0, 50).large));
        for (Marker point : points)
            if (point != startPoint && point != endPoint) assertEquals(new SignBitmaps(map, 1, 0).small.getWidth(), icon(point).getWidth());
        assertEquals(View.VISIBLE, map.findViewById(R.id.bouton).getVisibility());
        assertNull(map.findViewById(R.id.modif));

        // Cancel puts the signs back; a later tap highlights the section again.
        map.findViewById(R.id.annule).performClick();
        host.settle(500);
        assertTrue(icon(endPoint).sameAs(new SignBitmaps(map, 0, 50).small));
        // Tapping the end instead of the start highlights the same section.
        tap(map, endPoint);
        assertTrue(icon(startPoint).sameAs(new SignBitmaps(map, 1, 0).large));
        assertEquals(View.VISIBLE, map.findViewById(R.id.bouton).getVisibility());

        // Start and end only: Delete asks about the whole section.
        map.findViewById(R.id.supprime).performClick();
        // With only two points, Delete asks straight away about the whole section.
        confirm(R.string.tronconeffacetouttitre);
        List<Marker> left = markers(map, 2);
        assertFalse(left.contains(startPoint) || left.contains(endPoint));
        // One section and its two dbtron rows remain: the one at 48.82/48.83.
        assertEquals(1, database.countTroncons());
        assertEquals(2, rows("select * from dbtron"));
        leave(map);
        assertEquals(countLabel(R.string.Set_Sel_Reset_DB_Count_Pos, 0, R.string.Set_Sel_Reset_DB_Count_Tron, 1),
                settings.get().views.dbCountsLabel.getText().toString());
    }

    /** The choice of the end alone is offered for a section of more than two points, on an end. */
    @Test
    public void anEndOfALongerSectionIsDeletedAloneOrWithTheWholeSection() {
        // A start at 48.80 and three later points at 48.81, 48.82 and 48.83, four markers in all.
        long start = section(48.80, 2.30, 0f, 0, true);
        for (int i = 1; i <= 3; i++)
            section(48.80 + i * 0.01, 2.30 + i * 0.01, 0f, (int) start, false);

        DefaultPanel2 map = openMap(R.string.Set_Sel_Tron);
        List<Marker> points = markers(map, 4);
        Marker lastEnd = at(points, 48.83);

        tap(map, lastEnd);
        map.findViewById(R.id.supprime).performClick();
        // For an end of a longer section, Delete opens a popup with two choices: this end alone or
        // the whole section.
        View end = AppHost.withText(shadowOf(host.app).getLatestPopupWindow().getContentView(), map.getString(R.string.tronconfin));
        assertNotNull(AppHost.withText(shadowOf(host.app).getLatestPopupWindow().getContentView(), map.getString(R.string.tronconentier)));
        end.performClick();
        confirm(R.string.tronconeffaceendtitre);
        // Only the tapped end goes: three markers and three dbtron rows are left, still one
        // section.
        assertFalse(markers(map, 3).contains(lastEnd));
        assertEquals(3, rows("select * from dbtron"));
        assertEquals(1, database.countTroncons());

        // The choice stays open until a touch outside it; then another end, and the whole section.
        shadowOf(host.app).getLatestPopupWindow().dismiss();
        // The list read before the first delete still holds the marker at 48.81.
        tap(map, at(points, 48.81));
        map.findViewById(R.id.supprime).performClick();
        AppHost.withText(shadowOf(host.app).getLatestPopupWindow().getContentView(), map.getString(R.string.tronconentier)).performClick();
        confirm(R.string.tronconeffacetouttitre);
        // A count of 0 makes markers wait until the overlays are empty.
        assertEquals(0, markers(map, 0).size());
        assertEquals(0, rows("select * from dbtron"));
        leave(map);
    }

    /** A limit learned at a place, stored as the service stores it, a moment after the last one (the date is its id). */
    private void learn(int speed, double latitude, double longitude, float bearing) {
        host.settle(50);
        new LocationTask().build(database, speed, latitude, longitude, bearing).run();
    }

    /** A section's start or end point, stored as the service stores it. */
    private long section(double latitude, double longitude, float bearing, int start, boolean isStart) {
        host.settle(50);
        // Returns the new row's id. Callers pass it, cast to int, as start for the section's later
        // points, while a start point itself gets 0.
        return database.insertSectionPoint(latitude, longitude, bearing, start, isStart);
    }

    /** From the main screen: the settings icon, the Database header, then the map's row. */
    private DefaultPanel2 openMap(int row) {
        // No active network before the app starts makes the device offline, so the map asks no
        // tile server.
        shadowOf(host.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PlaceholderBaseView main = host.start();
        main.findViewById(R.id.param).performClick();
        // The settings screen is built from the intent the main screen started for a result, as
        // the system would do.
        settings = Robolectric.buildActivity(AppBase.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        host.settle(1500);
        AppBase screen = settings.get();
        AppHost.withText(screen.getWindow().getDecorView(), screen.getString(R.string.Set_Titre_DB)).performClick();
        // The row must be on screen once the Database section is open, so it is checked as shown
        // before the tap.
        View rowView = AppHost.withText(screen.getWindow().getDecorView(), screen.getString(row));
        assertTrue(rowView.isShown());
        rowView.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        mapScreen = Robolectric.buildActivity(DefaultPanel2.class, intent).setup();
        host.settle(1500);
        return mapScreen.get();
    }

    /** Back with the panel hidden leaves the map; the settings get its result. */
    private void leave(DefaultPanel2 map) {
        map.onBackPressed();
        assertTrue(map.isFinishing());
        // The map reports RESULT_OK, and receiveResult then passes it to the settings screen,
        // which refreshes its count label.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        mapScreen.pause().stop().destroy();
        shadowOf(settings.get()).receiveResult(map.getIntent(), Activity.RESULT_OK, null);
        host.settle(100);
    }

    /** The count row of Settings › Database, as the app words it. */
    private String countLabel(int positions, int positionCount, int sections, int sectionCount) {
        // The two format strings are joined and filled in order: the position count first, then
        // the section count.
        return String.format(host.app.getString(positions) + host.app.getString(sections), positionCount, sectionCount);
    }

    /** Waits for the map's loader thread to show this many markers. */
    private List<Marker> markers(DefaultPanel2 map, int count) {
        // Polls at most 100 times at 50 ms, about 5 s, then lets the assertion fail if the count
        // is still wrong.
        for (int i = 0; i < 100 && map.mapView.getOverlays().size() != count; i++) host.settle(50);
        List<Marker> shown = onMap(map);
        assertEquals(count, shown.size());
        return shown;
    }

    /** Draws the screen and returns the markers on the map. */
    private static List<Marker> onMap(DefaultPanel2 map) {
        View window = map.getWindow().getDecorView();
        // Drawing the whole window into an ARGB_8888 bitmap runs the overlays' draw step, so the
        // markers have been drawn before isDisplayed or a tap reads them.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        List<Marker> shown = new ArrayList<>();
        // Every overlay is cast to Marker, so any other overlay on the map would throw
        // ClassCastException.
        for (Overlay overlay : map.mapView.getOverlays()) shown.add((Marker) overlay);
        return shown;
    }

    /** A finger on the middle of the marker's sign. */
    private void tap(DefaultPanel2 map, Marker marker) {
        Point point = map.mapView.getProjection().toPixels(marker.getPosition(), null);
        // The projected point is taken as the bottom of the sign, so y moves up half the icon's
        // height to land in its middle.
        float y = point.y - marker.getIcon().getIntrinsicHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, y, 0));
        // Down and up 60 ms apart on the same spot make a short tap rather than a long press or a
        // drag; the 600 ms settle lets the app handle it.
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, point.x, y, 0));
        host.settle(600);
    }

    private void confirm(int title) {
        // The latest dialog must show the given title; OK confirms it and it must then be closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(AppHost.withText(dialog.getWindow().getDecorView(), dialog.getContext().getString(title)));
        dialog.findViewById(R.id.ok).performClick();
        host.settle(300);
        assertFalse(dialog.isShowing());
    }

    private List<Integer> storedSpeeds() {
        List<Integer> speeds = new ArrayList<>();
        // Ordered by speed so the list does not depend on the order of the rows.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("select speed from dbpos order by speed", null)) {
            while (cursor.moveToNext()) speeds.add(cursor.getInt(0));
        }
        return speeds;
    }

    private int rows(String sql) {
        try (Cursor cursor = database.getReadableDatabase().rawQuery(sql, null)) {
            return cursor.getCount();
        }
    }

    private static Marker at(List<Marker> markers, double latitude) {
        for (Marker marker : markers)
            if (Math.abs(marker.getPosition().getLatitude() - latitude) < 1e-4) return marker;
        throw new AssertionError("no marker at latitude " + latitude);
    }

    private static Bitmap icon(Marker marker) {
        // Every marker icon is expected to be a BitmapDrawable, so sameAs can compare pixels.
        return ((BitmapDrawable) marker.getIcon()).getBitmap();
    }

    private static View withTag(View view, Object tag) {
        // Tags are compared with equals, so an Integer tag matches the boxed number passed in; the
        // method returns null when none matches.
        for (View found : AppHost.views(view)) if (tag.equals(found.getTag())) return found;
        return null;
    }
}
