/*
 * Runnable that calls startSession on the ConnectionCallbacks it holds, on the thread that runs
 * it.
 */
package com.vp.speedalert;

class ConnectionWorker implements Runnable {
    private final ConnectionCallbacks task;

    public ConnectionWorker(ConnectionCallbacks task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.startSession();
    }
}
