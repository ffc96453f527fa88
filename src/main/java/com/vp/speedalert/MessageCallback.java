package com.vp.speedalert;

/*
 *********************************************************************************
 *
 * MessageCallback
 *
 *********************************************************************************
*/
public interface MessageCallback
{

    // Callback for receiving message text
    void onMessage(String message);

}
