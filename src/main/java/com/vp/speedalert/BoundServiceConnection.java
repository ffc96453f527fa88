/*
 * Forwards the events of a service binding to MainScreen: the binder goes to onServiceBound on
 * connect, and a disconnect calls clearServiceMessenger.
 */
package com.vp.speedalert;

class BoundServiceConnection implements android.content.ServiceConnection {
    private final MainScreen target;
    public BoundServiceConnection(final MainScreen target) {
        this.target = target;
    }

    @Override
    public void onServiceConnected(final android.content.ComponentName className, final android.os.IBinder binder) {
        target.onServiceBound(binder);
    }

    @Override
    public void onServiceDisconnected(final android.content.ComponentName className) {
        target.clearServiceMessenger();
    }
}
