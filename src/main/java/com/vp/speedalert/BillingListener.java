package com.vp.speedalert;

/**
 * Called once per purchase, and once when billing becomes ready.
 */
interface BillingListener {
    void onPurchase(com.android.billingclient.api.d_2 purchase);

    void onBillingReady();
}
