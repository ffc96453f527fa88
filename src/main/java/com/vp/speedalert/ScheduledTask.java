/*
 * Abstract TimerTask that gives subclasses a LayoutObserver owner field.
 */
package com.vp.speedalert;

import java.util.TimerTask;

public abstract class ScheduledTask extends TimerTask {

    protected LayoutObserver owner;
}
