package com.vp.speedalert;

/**
 * Adapts d1.d_2: a forwards the purchase, and b reports that billing is ready.
 */
class BillingListener2 implements d1.d_2 {

    private final BillingListener service;

    public BillingListener2(BillingListener service) {

        this.service = service;

    }

    @Override
    public void a(com.android.billingclient.api.d_2 purchase) {

        service.onPurchase(purchase);

    }

    @Override
    public void b() {

        service.onBillingReady();

    }

}
