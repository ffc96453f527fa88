/*
 * Checks the tracking service through messages alone. bind() wraps the binder from onBind in a
 * Messenger for requests and builds a client Messenger whose main-looper handler collects every
 * reply. send() attaches that client as replyTo and lets the host settle, and the tests then read
 * replies by their what code through AppHost.whats and AppHost.last. Each test sends 1 and 101
 * before any satellites or fixes are fed.
 */
package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.GnssStatus;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A client bound to the real TrackerService, talking only through its Messenger as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class TrackerServiceTest {

    /**
     * Holds copies because the looper recycles a Message once handleMessage returns, which would
     * blank the stored fields.
     */
    private final List<Message> received = new ArrayList<>();
    private AppHost host;
    private Messenger service;
    private Messenger client;

    @Before
    public void bind() {
        host = new AppHost();
        service = new Messenger(host.service.get().onBind(new Intent()));
        client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                Message copy = Message.obtain();
                copy.copyFrom(message);
                received.add(copy);
            }
        });
    }

    @Test
    public void answersAndReportsUsableSatellitesSpeedAndQualityInKmhThenMph() throws Exception {
        send(1, null);
        assertTrue(AppHost.whats(received).contains(17));
        send(101, null);

        GnssStatus.Builder status = new GnssStatus.Builder();
        // Seven GPS satellites: number 6 is not used in the fix and number 7 has a signal of 0, so
        // 5 count as usable, which is the value expected below.
        for (int i = 1; i <= 7; i++)
            status.addSatellite(GnssStatus.CONSTELLATION_GPS, i, i == 7 ? 0f : 30f, 45f, 90f, true, true, i != 6, false, 0f, false, 0f);
        shadowOf(host.locationManager).simulateGnssStatus(status.build());
        host.settle(200);
        assertEquals(5, AppHost.last(received, 19).getInt(strings[49]));

        // With accuracy 4 the fix is graded 5 and its speed is reported as 90.
        host.fix(90, 4f, 25);
        assertEquals(5, AppHost.last(received, 125).getInt(strings[51]));
        assertEquals(90, AppHost.last(received, 14).getInt(strings[51]));

        Bundle mph = new Bundle();
        mph.putBoolean(strings[51], true);
        // Switches the unit to mph. The same 90 km/h fix then reports 56, since 90 / 1.609 is
        // 55.9, rounded.
        send(109, mph);
        host.fix(90, 4f, 25);
        assertEquals(56, AppHost.last(received, 14).getInt(strings[51]));
    }

    @Test
    public void accuracyGradesTheFixAPoorOneShowsZeroAnd102StopsUpdates() throws Exception {
        send(1, null);
        send(101, null);
        host.satellites(5);
        float[] accuracies = {3f, 5f, 10f, 15f, 20f};
        // Accuracies 3, 5, 10, 15 and 20 give grades 6 down to 2, one step per value.
        for (int i = 0; i < accuracies.length; i++) {
            host.fix(90, accuracies[i], 25);
            assertEquals(6 - i, AppHost.last(received, 125).getInt(strings[51]));
        }

        // Accuracy 30 drops the grade to 1 and the reported speed to 0.
        host.fix(90, 30f, 25);
        assertEquals(1, AppHost.last(received, 125).getInt(strings[51]));
        assertEquals(0, AppHost.last(received, 14).getInt(strings[51]));

        send(102, null);
        // Cleared after 102 is answered, so the empty list below proves that the next fix produced
        // no message at all.
        received.clear();
        host.fix(90);
        assertEquals(new ArrayList<Integer>(), AppHost.whats(received));
    }

    /**
     * replyTo is the only route back to this client. The host then settles for 100 before the
     * caller reads received.
     */
    private void send(int what, Bundle data) throws Exception {
        Message message = Message.obtain(null, what);
        if (data != null) message.setData(data);
        message.replyTo = client;
        service.send(message);
        host.settle(100);
    }
}
