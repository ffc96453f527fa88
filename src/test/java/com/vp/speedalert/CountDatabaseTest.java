/*
 * Exercises CountDatabase directly, with the same task classes the service runs. LocationTask and
 * PositionUpdateTask write places and section points. MatchTask and ScanTask read them back and
 * post their answers to inbox, and the helpers recalled and scanned turn those answers into a
 * speed or a Bundle. Each test gets a fresh database from open, which close releases afterward;
 * the reset test binds the real service through AppHost and checks that its reset empties the same
 * database.
 */
package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.BoundingBox;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The learned-limits database as the service's tasks, the maps and the settings reset use it. */
@RunWith(RobolectricTestRunner.class)
public class CountDatabaseTest {

    /**
     * Replies land here in the order they arrive; the helpers clear the list before each task, so
     * AppHost.last only sees that task's answer.
     */
    private final List<Message> sent = new ArrayList<>();
    private final Handler inbox = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // The looper recycles a message once handleMessage returns, so a copy is kept instead
            // of the message itself.
            Message copy = Message.obtain();
            copy.copyFrom(message);
            sent.add(copy);
        }
    };
    private CountDatabase db;

    @Before
    public void open() {
        db = new CountDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void aStoredPlaceIsFoundOnlyFromNearbyFacingTheSameWay() {
        // Stores one learned limit of 70 at this point, heading 90.
        new LocationTask().build(db, 70, 48.8, 2.3, 90f).run();

        assertEquals(70, recalled(48.8, 2.3, 90f));
        // A point about 6 m north and 6 m east, with a heading 15 degrees off, still matches:
        // 0.00005 degrees of latitude is about 5.6 m, and 0.00008 degrees of longitude at 48.8
        // degrees is about 5.9 m.
        assertEquals(70, recalled(48.80005, 2.30008, 105f));
        // The opposite heading, a heading 35 degrees off, and a point 0.001 degrees (about 111 m)
        // north all miss.
        assertEquals(-1, recalled(48.8, 2.3, 270f));
        assertEquals(-1, recalled(48.8, 2.3, 125f));
        assertEquals(-1, recalled(48.801, 2.3, 90f));
    }

    @Test
    public void sectionStartAndEndAreToldApart() {
        new PositionUpdateTask(db, true, 88, 47.0, 1.0, 45f, inbox).run();
        // The start's reply (127) carries the id that the end point must be given; the long is
        // narrowed to the int that PositionUpdateTask takes.
        int start = (int) AppHost.last(sent, 127).getLong(strings[71]);
        sent.clear();
        new PositionUpdateTask(db, false, start, 47.1, 1.1, 45f, inbox).run();
        // Storing an end posts no reply.
        assertTrue(sent.isEmpty());

        Bundle found = scanned(47.0, 1.0, 45f);
        // At the start, the scan reports 1, the start's id and the 88 stored with it. At the end,
        // it reports 0, and the start's id sits under the key that held 88 at the start.
        assertEquals(1, found.getInt(strings[72]));
        assertEquals(start, found.getInt(strings[54]));
        assertEquals(88, found.getInt(strings[61]));
        found = scanned(47.1, 1.1, 45f);
        assertEquals(0, found.getInt(strings[72]));
        assertEquals(start, found.getInt(strings[61]));
        // The reverse heading finds nothing, and MatchTask does not report a section point as a
        // learned limit.
        assertNull(scanned(47.1, 1.1, 225f));
        assertEquals(-1, recalled(47.0, 1.0, 45f));
    }

    @Test
    public void countsFollowInsertsAndDeletesAndAnEditedSpeedIsFoundNext() throws Exception {
        new LocationTask().build(db, 70, 48.8012, 2.3012, 90f).run();
        Thread.sleep(2); // a stored point's id is its date in ms
        new LocationTask().build(db, 90, 48.8017, 2.3017, 90f).run();
        new PositionUpdateTask(db, true, 88, 47.0, 1.0, 45f, inbox).run();
        // Spaces the section end from its start in the same way, so their ids differ.
        Thread.sleep(2);
        new PositionUpdateTask(db, false, (int) AppHost.last(sent, 127).getLong(strings[71]), 47.1, 1.1, 45f, inbox).run();
        // Two places, and one section whose start and end count once.
        assertEquals(2, db.countPositions());
        assertEquals(1, db.countTroncons());
        assertEquals(3, tiles());

        LocationFix place = null;
        // osmdroid's BoundingBox takes north, east, south and west, so this box holds both places;
        // the one stored with 70 is picked by its speed.
        for (LocationFix shown : db.query(new BoundingBox(49, 3, 48, 2), false).points)
            if (shown.speed == 70) place = shown;
        // The edited speed is what MatchTask reports next at that place.
        db.updateSpeed(place.id, 30);
        assertEquals(30, recalled(48.8012, 2.3012, 90f));
        // After the delete, the other place, 0.0005 degrees away, is still recalled with its own
        // 90, and the tile count is unchanged.
        db.deletePosition(place.id);
        assertEquals(1, db.countPositions());
        assertEquals(-1, recalled(48.8012, 2.3012, 90f));
        assertEquals(90, recalled(48.8017, 2.3017, 90f));
        assertEquals(3, tiles());

        for (GeoPoint point : db.getPointsIn(new BoundingBox(48, 2, 46, 0)))
            if (point.type == 0) db.deleteSectionPoint(point.id);
        assertEquals(1, db.countTroncons());
        assertEquals(2, tiles());
        assertNull(scanned(47.1, 1.1, 45f));
    }

    @Test
    public void theResetEmptiesPlacesSectionsAndTiles() throws Exception {
        new LocationTask().build(db, 70, 48.8, 2.3, 90f).run();
        new PositionUpdateTask(db, true, 88, 47.0, 1.0, 45f, inbox).run();
        AppHost host = new AppHost();
        Messenger service = new Messenger(host.service.get().onBind(new Intent()));
        // The service is sent 1 and then 29, with inbox as replyTo; the test only requires 123
        // among the replies, after which every table must be empty.
        send(service, 1, null);
        send(service, 29, null);
        assertTrue(AppHost.whats(sent).contains(123));

        assertEquals(0, db.countPositions());
        assertEquals(0, db.countTroncons());
        assertEquals(0, tiles());
        assertEquals(-1, recalled(48.8, 2.3, 90f));
        assertNull(scanned(47.0, 1.0, 45f));
    }

    /** Sends to the service as a screen does, with this test's inbox as replyTo. */
    private void send(Messenger service, int what, Bundle data) throws Exception {
        Message message = Message.obtain(null, what);
        if (data != null) message.setData(data);
        message.replyTo = new Messenger(inbox);
        service.send(message);
        // Runs the main looper until it is idle, so the service's handling and its replies to
        // inbox are done before send returns.
        ShadowLooper.idleMainLooper();
    }

    /** The speed the service's MatchTask reports (119) for a fix here at 25 m/s and 4 m, or -1. */
    private int recalled(double latitude, double longitude, float bearing) {
        sent.clear();
        new MatchTask(db, 25f, latitude, longitude, bearing, 4f, inbox).run();
        // An empty inbox means MatchTask posted nothing, which is read as -1.
        return sent.isEmpty() ? -1 : AppHost.last(sent, 119).getInt(strings[61]);
    }

    /** What the service's ScanTask reports (120) for a fix here at 25 m/s and 4 m, or null. */
    private Bundle scanned(double latitude, double longitude, float bearing) {
        sent.clear();
        new ScanTask(db, 25f, latitude, longitude, bearing, 4f, inbox).run();
        return sent.isEmpty() ? null : AppHost.last(sent, 120);
    }

    private int tiles() {
        // Counts the rows of the table named by DbStrings.strings[3], the rows these tests call
        // tiles.
        return (int) DatabaseUtils.queryNumEntries(db.getReadableDatabase(), DbStrings.strings[3]);
    }
}
