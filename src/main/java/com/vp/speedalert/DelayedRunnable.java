package com.vp.speedalert;

class DelayedRunnable implements Runnable {
    private final MainScreenHost owner;

    public DelayedRunnable(MainScreenHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each run calls owner.onReady on the running thread.
        owner.onReady();
    }
}
