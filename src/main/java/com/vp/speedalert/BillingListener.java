package com.vp.speedalert;

/**
 * onPurchase is called when billing setup finishes, onBillingReady when the service disconnects.
 */
interface BillingListener {
    void onPurchase(com.android.billingclient.api.BillingResult purchase);

    void onBillingReady();
}
