package com.vp.speedalert;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Inserts one position record. When active, it passes the returned value to the handler under
 * message code 127.
 */
public class PositionUpdateTask extends GpsState implements Runnable {

    public PositionUpdateTask(final CountDatabase database, final boolean ready, final int duration,
                              final double latitude, final double longitude, final float accuracy,
                              final Handler handler) {

        super();

        // The duration argument is stored as position and passed to insertSectionPoint as such.
        this.position = duration;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;

        this.fix = database;
        this.active = ready;
        this.handler = handler;
    }

    @Override
    public void run() {

        // The insert always runs, active or not. active is also passed to it.
        long v = fix.insertSectionPoint(latitude, longitude, accuracy, position, active);

        if (active && handler != null) { // Passes the result on to the handler

            //noinspection EmptyCatchBlock
            try {
                final Bundle bundle = new Bundle();
                bundle.putLong(StringConstants.strings[71], v);
                final Message message = Message.obtain(null, 127);
                message.setData(bundle);
                // dispatchMessage handles the message at once on this thread, not through the
                // queue. Any failure is swallowed.
                handler.dispatchMessage(message);
            } catch (Exception ignored) {
            }
        }
    }
}
