/*
 * Shows the User Messaging Platform consent form unless the activity is destroyed, the license
 * check passes, or a stored preference int is nonzero. A normal run first requests a consent info
 * update. It shows the form when one is available, and otherwise starts a new requester with
 * forceShow set on its own thread. A forced requester loads the form directly and shows it
 * whatever the consent status. Each dismissal loads the form again through showForm(), and load or
 * update failures are ignored.
 */
package com.vp.speedalert;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

class PermissionConsentRequester implements Runnable {

    private ConsentInformation consentInfo;
    private Activity activity;
    /**
     * When true, run() skips the consent info request and onFormLoaded() skips the status check.
     */
    private Boolean forceShow;

    public PermissionConsentRequester(Activity activity, boolean forceShow) {
        this.activity = activity;
        this.forceShow = forceShow;
    }

    /**
     * A non-forced instance shows the reloaded form again only while the status is still 2. A
     * forced instance shows it again after every dismissal.
     */
    private void onFormDismissed(FormError error) {
        this.showForm();
    }

    private void onFormLoaded(ConsentForm form) {
        if (!this.forceShow) {

            // Without forceShow, the form is shown only when getConsentStatus() returns 2.
            if (this.consentInfo.getConsentStatus() != 2) {
                return;
            }

        }

        try {
            form.show(this.activity, this::onFormDismissed);
        } catch (Exception ignored) {
        }
    }

    private static void onFormLoadFailed(FormError error) {
    }

    private void onConsentInfoUpdated() {
        if (this.consentInfo.isConsentFormAvailable()) {
            this.showForm();
        } else {
            // When isConsentFormAvailable() is false, a new requester with forceShow set runs on a
            // separate thread.
            new Thread(new PermissionConsentRequester(this.activity,
                    true)).start();
        }
    }

    private static void onConsentInfoUpdateFailed(FormError error) {
    }

    protected void showForm() {
        try {
            UserMessagingPlatform.loadConsentForm(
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
                StringConstants.strings[87], Context.MODE_PRIVATE);
        // Any nonzero stored value counts as accepted and stops the request.
        boolean accepted = prefs.getInt(
                StringConstants.strings[125], 0) != 0;

        if (accepted) {
            return;
        }

        try {

            ConsentRequestParameters request = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

            // consentInfo must be set before showForm(), because onFormLoaded() reads it when
            // forceShow is false.
            this.consentInfo = UserMessagingPlatform.getConsentInformation(
                    this.activity);

            if (this.forceShow) {
                this.showForm();
            } else {
                this.consentInfo.requestConsentInfoUpdate(this.activity, request,
                        this::onConsentInfoUpdated, PermissionConsentRequester::onConsentInfoUpdateFailed);
            }

        } catch (Exception ignored) {
        }

    }
}
