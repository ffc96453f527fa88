/*
 * Handler that gives each message to callback first, and runs the base Handler.handleMessage only
 * when callback returns true.
 */
package com.vp.speedalert;

import android.os.Handler;
import android.os.Message;

public class MessageHandler3 extends Handler {
    private final MessageHandler4 callback;

    public MessageHandler3(MessageHandler4 callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback.handleMessage(msg))
            super.handleMessage(msg);
    }
}
