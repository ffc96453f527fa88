/*
 * Adapts Google Mobile Ads load events to an ActivityCallbacks controller fixed at construction,
 * which hears only whether a load succeeded or failed.
 */
package com.vp.speedalert;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ActionCallback2 extends AdListener {
    /**
     * Every forwarded event goes to this controller without a null check, so the constructor needs
     * a non-null one.
     */
    private final ActivityCallbacks controller;

    public ActionCallback2(ActivityCallbacks controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * Passes the status code to onAdFailedToLoad. onAdClosed and onAdClicked do nothing.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        controller.onAdFailedToLoad(error.getCode());
    }

    @Override
    public void onAdLoaded() {

        // Passed with no arguments, so the controller learns only that a load finished.
        controller.onAdLoaded();
    }

    @Override
    public void onAdClicked() {
    }
}
