/*
 * Runnable that inserts one section point into CountDatabase with the stored coordinates, bearing,
 * value and active flag. When active is set and a handler was given, it then delivers the insert
 * result to that handler. The message has what 127 and carries the result under key strings[71].
 */
package com.vp.speedalert;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class PositionUpdateTask extends GpsState implements Runnable {

    public PositionUpdateTask(final CountDatabase database, final boolean active, final int value,
                              final double latitude, final double longitude, final float bearing,
                              final Handler handler) {

        super();

        this.value = value;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;

        this.database = database;
        this.active = active;
        this.handler = handler;
    }

    @Override
    public void run() {

        long result = database.insertSectionPoint(latitude, longitude, bearing, value, active);

        if (active && handler != null) { // Passes the result on to the handler

            //noinspection EmptyCatchBlock
            try {
                final Bundle bundle = new Bundle();
                bundle.putLong(StringConstants.strings[71], result);
                // The message target is null because the handler is called directly below, not
                // through the message's target.
                final Message message = Message.obtain(null, 127);
                message.setData(bundle);
                // dispatchMessage handles the message at once on the thread running this task
                // instead of queueing it. Any exception it throws is swallowed by the catch.
                handler.dispatchMessage(message);
            } catch (Exception ignored) {
            }
        }
    }
}
