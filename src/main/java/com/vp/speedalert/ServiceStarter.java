/*
 * Each call starts a new thread running ActivityLauncherTask and returns at once.
 */
package com.vp.speedalert;

import android.content.Context;

public class ServiceStarter {
    public void startService(Context context) {
        new Thread(new ActivityLauncherTask(context)).start();
    }
}
