package com.vp.speedalert;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * A container that can be started and stopped and that accepts a listener and a callback.
 */
public interface ViewHost {
	void start();

	void setListener(AdError listener);

	void stop();

	Context getContext();

	void setCallback(RewardedAd callback);
}
