package com.vp.speedalert;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vp.com.vit80.R;

/**
 * Runs a purchase check or a purchase flow. Each path ends in release(), which closes the billing
 * client and hides progress.
 */
public class ConnectSession implements d1.h_2, d1.g_2, BillingListener, d1.f_2, d1.e_2 { //Purchase workflow
    private final MainScreenHost host;
    private final String productId = AppUtils.buildIntArrayString();
    /**
     * Set once queryProducts runs. Callbacks that would query again then clear premium and
     * release, so the queries never loop.
     */
    private boolean queryStarted = false;
    private com.android.billingclient.api.a_2 billingClient;

    public ConnectSession(MainScreenHost m) {
        this.host = m;
    }

    /**
     * Assumes the host context is the Activity whenever getHostActivity is non-null. Releases in
     * every case, so billingClient is null afterwards.
     */
    private void showMessageOnUi(int resId) {
        if (host != null && host.getHostActivity() != null) {
            Activity activity = (Activity) host.getHostContext();
            activity.runOnUiThread(() -> showToast(resId));
        }
        release();
    }

    private void hideLoading() {
        if (host != null && host.getHostActivity() != null) {
            host.hideProgress();
        }
    }

    // Assembles the key used to verify purchase signatures from the string table
    private static String buildKey() {
        String[] s = StringConstants.strings;
        String a = s[27] + s[29];
        String b = s[25] + s[32];
        String c = a + s[26];
        String d = s[28] + b;
        String f = s[30] + d;
        String g2 = s[31] + c;
        return g2 + f;
    }

    /**
     * Returns true only when a matching purchase was recorded. Every matching purchase in state 1
     * must pass signature checking first.
     */
    private boolean processPurchases(List<Purchase> purchaseList) {
        boolean handled = false;
        for (Purchase p : purchaseList) {
            for (String skuId : p.h()) {
                if (productId.equals(skuId)) {
                    int state = p.e();
                    // purchase states: 1 purchased, 2 pending, 0 unspecified
                    if (state == 1) {
                        String payload = p.b();
                        String signature = p.g();
                        // A bad signature clears premium and stops at once. Code 1000 matches no
                        // message in handleBillingError, so it only releases.
                        if (!verifySignature(signature, payload)) {
                            host.setPremium(false);
                            handleBillingError(1000);
                            return false;
                        }
                        if (!p.i()) {
                            d1.a_2 ackParams = d1.a_2.b().b(p.f()).a();
                            com.android.billingclient.api.a_2 bc = billingClient;
                            bc.a(ackParams, this::onAcknowledged);
                        } else {
                            // wasOwned is read before savePurchase, so the purchased toast shows
                            // only when premium is first granted.
                            boolean wasOwned = AppUtils.isLicenseValid(host.getHostContext());
                            host.savePurchase(true, p.a());
                            if (!wasOwned && host.getHostActivity() != null) {
                                showMessageOnUi(R.string.blElementAchete);
                            }
                            handled = true;
                        }
                    } else if (state == 2) {
                        showMessageOnUi(R.string.blAchatAttente);
                    } else if (state == 0) {
                        host.setPremium(false);
                        if (host.getHostActivity() != null) {
                            showMessageOnUi(R.string.blStatusInconnu);
                        }
                    }
                }
            }
        }
        if (handled) {
            release();
        }
        return handled;
    }

    /**
     * Sends two requests for productId: the builder one answers in onSkuDetails, and the "inapp"
     * one answers in this object.
     */
    private void queryProducts() {
        queryStarted = true;
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        com.android.billingclient.api.g_2.a_2 builder = com.android.billingclient.api.g_2.c();
        builder.b(ids)
                .c(StringConstants.strings[199]);
        com.android.billingclient.api.a_2 client = billingClient;
        client.i(builder.a(), this::onSkuDetails);
        com.android.billingclient.api.f_2 params;
        com.android.billingclient.api.f_2.b_2 product = com.android.billingclient.api.f_2.b_2.a().b(productId).c("inapp").a();
        params = com.android.billingclient.api.f_2.a().b(Arrays.asList(product)).a();
        client.e(params, this);
    }

    private void showToast(int resId) {
        Context context = host.getHostContext();
        Resources res = context.getResources();
        Toast.makeText(context, res.getString(resId), Toast.LENGTH_LONG).show();
    }

    /**
     * Only -3, -1 and 2 get a toast. Any other code, and any code without an activity, just
     * releases.
     */
    private void handleBillingError(int code) {
        int resId = -1;
        Activity activity = host.getHostActivity();
        if (activity == null) {
            release();
            return;
        } else {
            if (code == -3) { // service timeout
                resId = R.string.blTimeOut;
            } else if (code == -1) { // service disconnected
                resId = R.string.blNonConnecte;
            } else if (code == 2) { // service unavailable
                resId = R.string.blindisponible;
            }
        }
        if (resId != -1) {
            showMessageOnUi(resId);
        }
        release();
    }

    private boolean verifySignature(String sig, String data) {
        boolean ok = false;
        try {
            String key = buildKey();
            // An IOException leaves ok false, so the purchase counts as invalid.
            ok = SignatureVerifier.verifyLicense(key, data, sig);
        } catch (IOException ioe) {
        }
        return ok;
    }

    @Override
    public void a(com.android.billingclient.api.d_2 br2, List<Purchase> list) {
        int rc = br2.b();
        // With code 0, an unhandled or empty list triggers one product query. On a later call it
        // clears premium instead.
        if (rc == 0) {
            boolean handled = false;
            if (list.size() > 0) {
                handled = processPurchases(list);
                if (handled) {
                    release();
                    return;
                }
                if (!queryStarted) {
                    queryProducts();
                    return;
                }
            } else {
                if (!queryStarted) {
                    queryProducts();
                    return;
                }
            }
            host.setPremium(false);
            release();
            return;
        } else {
            hideLoading();
            handleBillingError(br2.b());
        }
    }

    @Override
    public void onBillingReady() {
        hideLoading();
        showMessageOnUi(R.string.blServiceDisconnected);
        release();
    }

    @Override
    public void onPurchase(com.android.billingclient.api.d_2 br2) {
        billingClient.g(d1.i_2.a().b("inapp").a(), this);
    }

    @Override
    public void d(com.android.billingclient.api.d_2 br2, List<com.android.billingclient.api.e_2> list) {

    }

    /**
     * Code 0 queries products once. Code 7 with a list processes it again. Code 8 clears premium.
     */
    @Override
    public void e(com.android.billingclient.api.d_2 billingResult, List<Purchase> list) {
        int code = billingResult.b();

        if (code == 0 && list != null) {
            if (!queryStarted) {
                queryProducts();
                return;
            }
            host.setPremium(false);
        } else {
            if (code == 1) { // user cancelled
                showMessageOnUi(R.string.blAchatAnnule);
            } else if (code == 7) { // item already owned
                if (list != null) {
                    processPurchases(list);
                    return;
                } else if (host.getHostActivity() == null && !queryStarted) {
                    queryProducts();
                    return;
                }
            } else if (code == 8) { // item not owned
                host.setPremium(false);
            } else {
                handleBillingError(code);
                return;
            }
        }
        release();
    }

    @Override
    public void f(com.android.billingclient.api.d_2 br2, List<PurchaseHistoryRecord> list) {
        com.android.billingclient.api.a_2 client2 = billingClient;
        client2.h(StringConstants.strings[199], this);
    }

    public void onAcknowledged(com.android.billingclient.api.d_2 br) {
        int result = br.b();
        if (result == 0) {
            host.setPremium(false);
            int id = R.string.blStatusInconnu;
            if (host.getHostActivity() == null) {
                id = R.string.blElementAchete;
            }
            showMessageOnUi(id);
            release();
        }
    }

    /**
     * Any non-zero code keeps blErreurTrans as the message. A non-empty list uses only its first
     * entry.
     */
    public void onSkuDetails(com.android.billingclient.api.d_2 rc, List<SkuDetails> list) {
        hideLoading();
        int resId = R.string.blErreurTrans;
        if (rc.b() == 0) {
            if (list != null && list.size() > 0) {
                Activity activity = host.getHostActivity();
                if (activity != null) {
                    com.android.billingclient.api.c_2 flow = com.android.billingclient.api.c_2.a().b(list.get(0)).a();
                    billingClient.c(activity, flow);
                    return;
                } else {
                    billingClient.f(StringConstants.strings[199], this);
                    return;
                }
            } else {
                // No details for the product clears premium and reports it as not found.
                host.setPremium(false);
                resId = R.string.blElementIntrouvale;
            }
        }
        showMessageOnUi(resId);
        release();
    }

    /**
     * Null-guarded, so calling it again only hides progress again.
     */
    public void release() {
        com.android.billingclient.api.a_2 c = billingClient;
        if (c != null) {
            c.b();
            billingClient = null;
        }
        hideLoading();
    }

    /**
     * Must run before any other billing call. billingClient is null until then and after release.
     */
    public void connect() {
        billingClient = com.android.billingclient.api.a_2.d(host.getHostContext())
                .b()
                .c(this)
                .a();
        com.android.billingclient.api.a_2 client = billingClient;
        client.j(new BillingListener2(this));
    }
}
