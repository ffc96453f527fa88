package com.vp.speedalert;

/**
 * Timer notifications: poll tick, watchdog tick, end of the delay and a due repeat.
 */
public interface PlayerCallbacks
{

    void onPollTick();
    void onWatchdogTick();

    void onDelayElapsed();
    void onRepeatDue();
}
