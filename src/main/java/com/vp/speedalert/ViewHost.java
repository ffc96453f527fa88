package com.vp.speedalert;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The map screen, as its overlays, its rewarded ad and the ad's retry timer call it.
 */
public interface ViewHost {
	void redrawMap();

	void onAdFailedToLoad(AdError error);

	void retryAdLoad();

	Context getContext();

	void onAdLoaded(RewardedAd ad);
}
