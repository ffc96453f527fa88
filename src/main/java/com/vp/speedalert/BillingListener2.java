package com.vp.speedalert;

/**
 * Adapts BillingClientStateListener: setup finished goes to onPurchase, a lost connection to
 * onBillingReady.
 */
class BillingListener2 implements com.android.billingclient.api.BillingClientStateListener {

    private final BillingListener service;

    public BillingListener2(BillingListener service) {

        this.service = service;

    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult purchase) {

        service.onPurchase(purchase);

    }

    @Override
    public void onBillingServiceDisconnected() {

        service.onBillingReady();

    }

}
