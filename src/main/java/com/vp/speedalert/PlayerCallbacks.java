package com.vp.speedalert;

/**
 * Lifecycle notifications a player sends: start, stop, prepared and release.
 */
public interface PlayerCallbacks
{

    void onStart();
    void onStop();

    void onPrepared();
    void onRelease();
}
