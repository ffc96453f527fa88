/*
 * Handler forwarding each message to a MessageHandler4, on the Looper of the thread that created
 * it.
 */
package com.vp.speedalert;

import android.os.Handler;
import android.os.Message;

public class MessageRelay extends Handler {
    private final MessageHandler4 target;

    public MessageRelay(MessageHandler4 target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        target.handleMessage(msg);
    }
}
