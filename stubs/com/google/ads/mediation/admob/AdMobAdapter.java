// Stand-in for com.google.ads.mediation.admob.AdMobAdapter of the Google Mobile Ads SDK (not served): only its class token is used.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
