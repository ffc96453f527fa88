/*
 * Starts TrackerService when it is not already running, whether run as a job or as a started
 * service. From Android O onward it uses startForegroundService.
 */
package com.vp.speedalert;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

public class TrackerStarterJob extends JobService {
    //lance le service
    @Override
    public boolean onStartJob(JobParameters params) {
        startTrackerService();
        stopSelf();
        // Returning false tells the scheduler that the job has finished and no work continues.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the job is not rescheduled when it is stopped.
        return false;
    }

    private void startTrackerService() {
        // The running check keeps a second start request from being sent.
        if (!AppUtils.isServiceRunning(this, TrackerService.class)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, TrackerService.class));
            } else {
                startService(new Intent(this, TrackerService.class));
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTrackerService();
        return START_STICKY;
    }

}
