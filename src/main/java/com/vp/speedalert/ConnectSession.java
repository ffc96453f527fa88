/*
 * Runs the in-app purchase of one product through the Play Billing library. connect opens a
 * BillingClient whose purchase updates come back here; onPurchase queries owned in-app purchases,
 * and matching ones are signature-checked, acknowledged if needed and reported to the host. When
 * nothing is handled, the product details are fetched once and the purchase flow is launched, or,
 * with no activity, the purchase history is queried and purchases are read again. Most paths end
 * in release, which ends the connection and refreshes the host; messages appear as long toasts
 * only while the host has an activity.
 */
package com.vp.speedalert;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vp.com.vit80.R;

public class ConnectSession implements PurchasesUpdatedListener, PurchasesResponseListener, BillingListener, PurchaseHistoryResponseListener, ProductDetailsResponseListener { //Purchase workflow
    /**
     * All UI effects go through the host; most steps check getActivity before touching the screen.
     */
    private final MainScreenHost host;
    /**
     * Computed once per instance; every query, comparison and purchase flow uses this id.
     */
    private final String productId = AppUtils.buildIntArrayString();
    /**
     * Set by queryProducts and never cleared, and every call site checks it first, so each
     * instance fetches product details at most once.
     */
    private boolean queryStarted = false;
    /**
     * Null before connect and after release; the query and acknowledge calls dereference it
     * directly, so they assume a live connection.
     */
    private BillingClient billingClient;

    public ConnectSession(MainScreenHost m) {
        this.host = m;
    }

    /**
     * Assumes the host context is the Activity whenever getActivity is non-null. Releases in
     * every case, so billingClient is null afterwards.
     */
    private void showMessageOnUi(int resId) {
        if (host != null && host.getActivity() != null) {
            Activity activity = (Activity) host.getContext();
            // runOnUiThread runs the toast at once when already on the UI thread and otherwise
            // posts it there.
            activity.runOnUiThread(() -> showToast(resId));
        }
        release();
    }

    private void hideLoading() {
        if (host != null && host.getActivity() != null) {
            // Without an activity nothing is refreshed.
            host.refresh();
        }
    }

    // Assembles the key used to verify purchase signatures from the string table
    private static String buildKey() {
        String[] s = StringConstants.strings;
        // The result depends on these exact indices and this order of concatenation; changing
        // either gives a different key, and every signature check then fails.
        String a = s[27] + s[29];
        String b = s[25] + s[32];
        String c = a + s[26];
        String d = s[28] + b;
        String f = s[30] + d;
        String g2 = s[31] + c;
        return g2 + f;
    }

    private boolean processPurchases(List<Purchase> purchaseList) {
        boolean handled = false;
        for (Purchase p : purchaseList) {
            // A purchase can list several product ids; only those equal to productId are acted on.
            for (String skuId : p.getSkus()) {
                if (productId.equals(skuId)) {
                    int state = p.getPurchaseState();
                    // purchase states: 1 purchased, 2 pending, 0 unspecified
                    if (state == 1) {
                        String payload = p.getOriginalJson();
                        String signature = p.getSignature();
                        // A failed check stops the whole loop. handleBillingError has no message
                        // for 1000, so it only releases.
                        if (!verifySignature(signature, payload)) {
                            host.setBusy(false);
                            handleBillingError(1000);
                            return false;
                        }
                        // An unacknowledged purchase is acknowledged first and onAcknowledged
                        // finishes the work; handled stays false, so this method does not release
                        // for it.
                        if (!p.isAcknowledged()) {
                            AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build();
                            BillingClient bc = billingClient;
                            bc.acknowledgePurchase(ackParams, this::onAcknowledged);
                        } else {
                            // wasOwned is read before showStatus, so the purchased toast shows
                            // only when premium is first granted.
                            boolean wasOwned = AppUtils.isLicenseValid(host.getContext());
                            host.showStatus(true, p.getOrderId());
                            if (!wasOwned && host.getActivity() != null) {
                                showMessageOnUi(R.string.blElementAchete);
                            }
                            handled = true;
                        }
                    } else if (state == 2) {
                        // showMessageOnUi also releases the client, while the loop goes on to any
                        // further matches.
                        showMessageOnUi(R.string.blAchatAttente);
                    } else if (state == 0) {
                        host.setBusy(false);
                        if (host.getActivity() != null) {
                            showMessageOnUi(R.string.blStatusInconnu);
                        }
                    }
                }
            }
        }
        // A second release finds billingClient null and only refreshes the host again.
        if (handled) {
            release();
        }
        return handled;
    }

    private void queryProducts() {
        // Set before the queries start, so callbacks that arrive while they run do not start them
        // again.
        queryStarted = true;
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        // Two lookups go out: the SkuDetails one, whose answer in onSkuDetails drives the purchase
        // flow, and the ProductDetails one, whose answer onProductDetailsResponse ignores.
        builder.setSkusList(ids)
                .setType(StringConstants.strings[199]);
        BillingClient client = billingClient;
        client.querySkuDetailsAsync(builder.build(), this::onSkuDetails);
        QueryProductDetailsParams params;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build();
        params = QueryProductDetailsParams.newBuilder().setProductList(Arrays.asList(product)).build();
        client.queryProductDetailsAsync(params, this);
    }

    private void showToast(int resId) {
        Context context = host.getContext();
        Resources res = context.getResources();
        // Reads resources from the host context, so this needs a non-null host.
        Toast.makeText(context, res.getString(resId), Toast.LENGTH_LONG).show();
    }

    private void handleBillingError(int code) {
        // -1 means no message. Example: code 2 shows blindisponible and releases, while code 5
        // releases silently.
        int resId = -1;
        Activity activity = host.getActivity();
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
            // An IOException counts as a failed check, so the purchase is rejected.
            ok = SignatureVerifier.verifyLicense(key, data, sig);
        } catch (IOException ioe) {
        }
        return ok;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult br2, List<Purchase> list) {
        int rc = br2.getResponseCode();
        if (rc == 0) {
            boolean handled = false;
            // If nothing is handled, the first response starts the product query, which leads to
            // the purchase flow; a later response, with queryStarted already set, clears busy and
            // ends the session.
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
            host.setBusy(false);
            release();
            return;
        } else {
            // The host is refreshed before the error is reported.
            hideLoading();
            handleBillingError(br2.getResponseCode());
        }
    }

    @Override
    public void onBillingReady() {
        // showMessageOnUi already releases, so the extra release only refreshes the host once
        // more.
        hideLoading();
        showMessageOnUi(R.string.blServiceDisconnected);
        release();
    }

    @Override
    public void onPurchase(BillingResult br2) {
        // The result comes back to onQueryPurchasesResponse on this same object.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), this);
    }

    @Override
    public void onProductDetailsResponse(BillingResult br2, List<ProductDetails> list) {

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int code = billingResult.getResponseCode();

        // On success the returned purchases are not read here: the first success starts the
        // product query, and later ones only clear busy and release.
        if (code == 0 && list != null) {
            if (!queryStarted) {
                queryProducts();
                return;
            }
            host.setBusy(false);
        } else {
            if (code == 1) { // user cancelled
                showMessageOnUi(R.string.blAchatAnnule);
            } else if (code == 7) { // item already owned
                // With a list, processPurchases grants or acknowledges and decides about release
                // itself. With no list and no activity, the product query runs once.
                if (list != null) {
                    processPurchases(list);
                    return;
                } else if (host.getActivity() == null && !queryStarted) {
                    queryProducts();
                    return;
                }
            } else if (code == 8) { // item not owned
                host.setBusy(false);
            } else {
                handleBillingError(code);
                return;
            }
        }
        // Reached after a cancel, a not-owned result, an already-owned case that did not return,
        // or a success once products were already queried.
        release();
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult br2, List<PurchaseHistoryRecord> list) {
        BillingClient client2 = billingClient;
        // Reached when onSkuDetails ran without an activity; a new purchase query of the same type
        // follows, and its answer goes to onQueryPurchasesResponse.
        client2.queryPurchasesAsync(StringConstants.strings[199], this);
    }

    public void onAcknowledged(BillingResult br) {
        int result = br.getResponseCode();
        // Only success is handled; any other result leaves the client connected.
        if (result == 0) {
            host.setBusy(false);
            // showMessageOnUi shows nothing without an activity, so of these two messages only
            // blStatusInconnu can reach the screen.
            int id = R.string.blStatusInconnu;
            if (host.getActivity() == null) {
                id = R.string.blElementAchete;
            }
            showMessageOnUi(id);
            release();
        }
    }

    public void onSkuDetails(BillingResult rc, List<SkuDetails> list) {
        hideLoading();
        // Stays blErreurTrans when the query failed; an empty result switches it to
        // blElementIntrouvale.
        int resId = R.string.blErreurTrans;
        if (rc.getResponseCode() == 0) {
            if (list != null && list.size() > 0) {
                Activity activity = host.getActivity();
                if (activity != null) {
                    BillingFlowParams flow = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                    billingClient.launchBillingFlow(activity, flow);
                    // No release here, because the open connection lets the flow's result reach
                    // onPurchasesUpdated.
                    return;
                } else {
                    // Without an activity no flow can launch, so purchase history is queried and
                    // onPurchaseHistoryResponse continues.
                    billingClient.queryPurchaseHistoryAsync(StringConstants.strings[199], this);
                    return;
                }
            } else {
                host.setBusy(false);
                resId = R.string.blElementIntrouvale;
            }
        }
        showMessageOnUi(resId);
        release();
    }

    public void release() {
        BillingClient c = billingClient;
        // The null check lets release run repeatedly; only the first call ends the connection.
        if (c != null) {
            c.endConnection();
            billingClient = null;
        }
        // Runs on every call, even when the client was already released.
        hideLoading();
    }

    public void connect() {
        // The billing library requires enablePendingPurchases before build; purchase updates
        // arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(host.getContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        BillingClient client = billingClient;
        // Setup is asynchronous; BillingListener2 receives this session and gets the setup result.
        client.startConnection(new BillingListener2(this));
    }
}
