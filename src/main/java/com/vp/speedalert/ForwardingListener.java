/*
 * Load callback for a rewarded ad that passes each load failure and each loaded ad straight to the
 * owning ViewHost, adding no logic of its own.
 */
package com.vp.speedalert;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class ForwardingListener extends RewardedAdLoadCallback {
    private final ViewHost owner;

    public ForwardingListener(ViewHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        owner.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        owner.onAdLoaded(ad);
    }
}
