/*
 * Checks the app's unlicensed path with Robolectric, against the real billing library, which can
 * reach no store here. The tests go from the main screen's settings icon to the settings activity
 * built from the recorded intent. There they open the Premium section, tap its purchase row and
 * wait on the wait dialog for the library's answer. billingConnections tells whether the library
 * tried to reach the store, by the class names of the service connections bound or unbound on the
 * application. Licence state is read through AppUtils.isLicenseValid and
 * SettingsStore.getSavedValue.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import vp.com.vit80.R;

/**
 * Issue 13: with no licence stored the app shows its (empty) ad slot, offers Premium in the
 * settings, asks the real billing library (which cannot reach a store here), refuses a purchase
 * whose signature does not verify, and never re-checks a licence it does not have.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    /**
     * JUnit creates a new instance for every test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    /** Taps the main screen's settings icon and opens the settings screen it asks for. */
    private AppBase openSettings(PlaceholderBaseView main) {
        main.viewSet.settingsIcon.performClick();
        // Robolectric records the activity the icon asked for without starting it, so the activity
        // is built here from that intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        AppBase settings = Robolectric.buildActivity(AppBase.class, intent).setup().get();
        // The settle lets the settings screen finish its setup before its views are clicked.
        host.settle(300);
        return settings;
    }

    /** Opens the Premium section by its title and taps its purchase row. */
    private Dialog tapPremiumRow(AppBase settings) {
        ViewGroup premium = settings.findViewById(R.id.llpr);
        // The section's first child is its title; tapping it expands the section, so the purchase
        // row becomes shown.
        premium.getChildAt(0).performClick();
        TextView row = settings.getBinding().fourthLabel;
        assertTrue(row.isShown());
        row.performClick();
        // The dialog opened by the tap, which is the wait dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the billing library answer: the wait dialog closes once it has (at most about 20 s). */
    private void awaitStoreAnswer(Dialog wait) {
        // Real time is used because the billing library answers on its own threads; the loop stops
        // once the dialog closes or 20 s pass.
        long end = System.currentTimeMillis() + 20_000;
        while (wait.isShowing() && System.currentTimeMillis() < end) host.settle(200);
        // One more settle, so the toast and the screen updates that follow the dialog's closing
        // are done.
        host.settle(300);
    }

    /** The connections the billing library opened (and closed again) to reach the store. */
    private List<ServiceConnection> billingConnections() {
        List<ServiceConnection> all = new ArrayList<>(shadowOf(host.app).getBoundServiceConnections());
        // Unbound connections count too, since the library may already have given its connection
        // up.
        all.addAll(shadowOf(host.app).getUnboundServiceConnections());
        List<ServiceConnection> found = new ArrayList<>();
        for (ServiceConnection connection : all)
            if (connection.getClass().getName().startsWith("com.android.billingclient")) found.add(connection);
        return found;
    }

    @Test
    public void withoutLicenceTheMainScreenKeepsAnEmptyAdSlotAndShowsTheSpeed() {
        PlaceholderBaseView main = host.start();
        host.satellites(8);
        host.fix(50);

        assertEquals("50", host.speedShown());
        assertNotNull(main.viewSet.adView);
        assertNotNull(main.viewSet.adView.getParent());
        // The slot stays in the layout, but nothing is placed in it.
        assertEquals(0, main.viewSet.adView.getChildCount());
        assertFalse(AppUtils.isLicenseValid(host.app));
    }

    @Test
    public void premiumRowShowsTheWaitDialogThenTheStoreCannotBeReachedAndTheAppStaysUnlicensed() {
        PlaceholderBaseView main = host.start();
        AppBase settings = openSettings(main);

        Dialog wait = tapPremiumRow(settings);
        assertTrue(wait.isShowing());
        assertTrue(AppHost.texts(wait.getWindow().getDecorView()).contains(settings.getString(R.string.ConnexionAttente)));
        awaitStoreAnswer(wait);

        // The library did try to connect, so the refusal comes from its answer rather than from it
        // never running.
        assertFalse(billingConnections().isEmpty());
        assertFalse(wait.isShowing());
        assertEquals(settings.getString(R.string.blNonConnecte), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isLicenseValid(host.app));
        // No licence record was written.
        assertNull(SettingsStore.getSavedValue(host.app));
        // The Premium section is still offered when the settings are opened again.
        assertNotNull(openSettings(main).findViewById(R.id.llpr));
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsRefusedAndWritesNoRecord() throws Exception {
        PlaceholderBaseView main = host.start();
        AppBase settings = openSettings(main);
        awaitStoreAnswer(tapPremiumRow(settings));
        // Taken after the store's failure toast, so the later equality shows that refusing the
        // purchase showed no toast.
        int toasts = ShadowToast.shownToastCount();

        // The store reports the item as already owned, with a purchase signed by some other key.
        byte[] signature = new byte[256];
        // The bytes are derived from the index, so the signature is the same on every run.
        for (int i = 0; i < signature.length; i++) signature[i] = (byte) (i * 7 + 3);
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1234-5678-9012-34567\",\"packageName\":\"" + host.app.getPackageName()
                + "\",\"productId\":\"" + AppUtils.buildIntArrayString() + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", Base64.encodeToString(signature, Base64.NO_WRAP));
        // The purchase is handed straight to the listener of the settings screen's billing
        // session, the way the library reports purchases.
        settings.pendingTask.session.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build(),
                Collections.singletonList(purchase));
        host.settle(300);

        assertNull(SettingsStore.getSavedValue(host.app));
        assertFalse(AppUtils.isLicenseValid(host.app));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The Premium section stays visible.
        assertTrue(settings.findViewById(R.id.llpr).isShown());
    }

    @Test
    public void theBackgroundLicenceRecheckDoesNothingWhileNoLicenceIsStored() {
        PlaceholderBaseView main = host.start();
        // Precondition: after start there is no licence record and no billing connection.
        assertNull(SettingsStore.getSavedValue(host.app));
        assertTrue(billingConnections().isEmpty());

        // Calls the background recheck directly; with nothing stored, it must not reach the
        // billing library, even after a second of settling.
        AppUtils.refreshLicenseIfNeeded(main);
        host.settle(1000);

        assertTrue(billingConnections().isEmpty());
        assertFalse(AppUtils.isLicenseValid(host.app));
    }
}
