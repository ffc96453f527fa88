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
        OnBlinkClickListener eventTrigger = blinker.blinkListener;

        if (null != eventTrigger) {
            // Front and back colours swap on every tick.
            blinker.frontColor = (tickCount % 2 == 0) ? blinker.normalColor : blinker.blinkColor;
            blinker.backColor = (tickCount % 2 == 0) ? blinker.blinkColor : blinker.normalColor;

            eventTrigger.onClick(blinker);
        }

        // stop after eight ticks and restore the normal state
        if (tickCount++ >= 7) {
            blinker.blinking = false;
            blinker.stopBlink();

            OnBlinkClickListener finalTrigger = blinker.blinkListener;
            if (null != finalTrigger) {
                blinker.frontColor = blinker.normalColor;
                finalTrigger.onClick(blinker);
            }
        }
    }
}
