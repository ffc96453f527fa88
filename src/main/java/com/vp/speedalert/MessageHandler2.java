/*
 * Handler that lets the callbacks process each message first and calls the base Handler's
 * handleMessage only when that call returns true.
 */
package com.vp.speedalert;

import android.os.Handler;
import android.os.Message;

public class MessageHandler2 extends Handler {
    private final ActivityCallbacks owner;

    public MessageHandler2(ActivityCallbacks callbacks) {
        owner = callbacks;
    }

    @Override
    public void handleMessage(Message message) {
        if (owner.handleMessage(message)) {
            super.handleMessage(message);
        }
    }
}
