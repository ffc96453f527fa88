package com.vp.speedalert;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {

    private final MainScreen screen;

    public MessageHandler(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages accepted by screen.handleMessage reach the default Handler behaviour.
        if (screen.handleMessage(msg)) {
            super.handleMessage(msg);
        }
    }
}
