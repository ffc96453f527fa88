/*
 * Runnable that, when run, schedules TrackerStarterJob through AppUtils.scheduleJob with the
 * stored context and the value 100.
 */
package com.vp.speedalert;

import android.content.Context;

public class ActivityLauncherTask implements Runnable {
    private final Context context;

    public ActivityLauncherTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AppUtils.scheduleJob(context, TrackerStarterJob.class, 100);
    }
}
