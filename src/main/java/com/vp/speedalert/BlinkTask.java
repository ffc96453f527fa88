/*
 * Drives one blink sequence of a BlinkIndicatorView from a Timer. Each run swaps the red and white
 * fill colours and notifies the view's blink listener. The run with tickCount 7, the eighth, also
 * clears blinking, calls stopBlink and notifies once more with a red fill. The task writes the
 * view's fields directly from the timer thread.
 */
package com.vp.speedalert;

import java.util.TimerTask;

public class BlinkTask extends TimerTask {
    private final BlinkIndicatorView blinker;
    private int tickCount;

    public BlinkTask(BlinkIndicatorView blinkView) {
        this.blinker = blinkView;
        this.tickCount = 0;
    }

    public void run() {
        blinker.blinking = true;
        OnBlinkClickListener listener = blinker.blinkListener;

        if (null != listener) {
            // Even ticks paint a red fill with a white blink fill, and odd ticks the reverse.
            blinker.fillColor = (tickCount % 2 == 0) ? blinker.redColor : blinker.whiteColor;
            blinker.blinkFill = (tickCount % 2 == 0) ? blinker.whiteColor : blinker.redColor;

            listener.onClick(blinker);
        }

        // stop after eight ticks and restore the normal state
        if (tickCount++ >= 7) {
            blinker.blinking = false;
            blinker.stopBlink();

            OnBlinkClickListener endListener = blinker.blinkListener;
            if (null != endListener) {
                blinker.fillColor = blinker.redColor;
                endListener.onClick(blinker);
            }
        }
    }
}
