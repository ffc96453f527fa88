package com.vp.speedalert;

import android.os.Message;

/**
 * Implemented by TrackerService.
 */
public interface MessageHandler4 {
    //transmet un message au controller
    void onMessageReceived(Message msg);

    //traite un message reçu
    boolean handleMessage(Message msg);
}
