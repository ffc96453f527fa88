package com.vp.speedalert;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Shows a consent form, unless the activity is destroyed, the license check passes, or acceptance
 * is already stored.
 */
class PermissionConsentRequester implements Runnable {

    private o3.c_2 consentInfo;
    private Activity activity;
    private Boolean forceShow;

    public PermissionConsentRequester(Activity activity, boolean forceShow) {
        this.activity = activity;
        this.forceShow = forceShow;
    }

    private void onFormDismissed(o3.e_2 error) {
        this.showForm();
    }

    private void onFormLoaded(o3.b_2 form) {
        if (!this.forceShow) {

            // Without forceShow, the form is shown only when b() returns 2.
            if (this.consentInfo.b() != 2) {
                return;
            }

        }

        try {
            // Each dismissal calls showForm, which loads and shows the form again.
            form.a(this.activity, this::onFormDismissed);
        } catch (Exception ignored) {
        }
    }

    /**
     * Load and update failures are ignored and nothing is retried.
     */
    private static void onFormLoadFailed(o3.e_2 error) {
    }

    private void onConsentInfoUpdated() {
        if (this.consentInfo.c()) {
            this.showForm();
        } else {
            // When c() is false, a new requester with forceShow set runs on a separate thread.
            new Thread(new PermissionConsentRequester(this.activity,
                    true)).start();
        }
    }

    private static void onConsentInfoUpdateFailed(o3.e_2 error) {
    }

    protected void showForm() {
        try {
            o3.f_2.b(
                    this.activity, this::onFormLoaded, PermissionConsentRequester::onFormLoadFailed);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void run() {

        if (this.activity.isDestroyed()) {
            return;
        }

        if (AppUtils.isLicenseValid(this.activity)) {
            return;
        }

        SharedPreferences prefs = this.activity.getSharedPreferences(
                StringConstants.strings[87], 0);
        // Any nonzero stored value counts as accepted. A missing key reads as 0.
        boolean accepted = prefs.getInt(
                StringConstants.strings[125], 0) != 0;

        if (accepted) {
            return;
        }

        try {

            o3.d_2 request = new o3.d_2.a_2().b(false).a();

            this.consentInfo = o3.f_2.a(
                    this.activity);

            // forceShow skips the consent info update and loads the form directly.
            if (this.forceShow) {
                this.showForm();
            } else {
                this.consentInfo.a(this.activity, request,
                        this::onConsentInfoUpdated, PermissionConsentRequester::onConsentInfoUpdateFailed);
            }

        } catch (Exception ignored) {
        }

    }
}
