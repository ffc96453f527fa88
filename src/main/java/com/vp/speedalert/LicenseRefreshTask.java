/*
 * Runnable that creates a ConnectSession for the activity and calls connect on whatever thread
 * runs it; refreshLicenseIfNeeded starts it on a new thread.
 */
package com.vp.speedalert;

class LicenseRefreshTask implements Runnable {

    private final MainActivity license;

    public LicenseRefreshTask(MainActivity license) {
        this.license = license;
    }

    @Override
    public void run() {
        ConnectSession session = new ConnectSession(license);

        session.connect();
    }
}
