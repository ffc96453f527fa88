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

    // Callback for receiving the current voice's id
    void onVoiceId(String voiceId);

}
