/*
 * A RelativeLayout that keeps its child views in a shared ViewHolder and can add a banner ad along
 * its bottom edge. setPub first calls shouldShowAd, which reads a saved value through
 * SettingsStore, parses it into a TrackRecord and compares it with the package's first install
 * time. An AdView is built, added hidden and stored in holder.adView only when that check says ads
 * show. removeAdView takes the banner out again, and bindSettings sets the visibility of the
 * record and section buttons from AppSettings.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class AdContainerLayout extends RelativeLayout {
    /**
     * Resolved once, when the class is initialized, and given to every AdView that setPub builds.
     */
    protected final static String adUnitId = AppUtils.decodeString(2);
    /**
     * holder.adView stays null until setPub adds a banner, and is null again after removeAdView.
     */
    public final ViewHolder holder = new ViewHolder();

    public AdContainerLayout(final Context context) {
        super(context);
    }

    public void updateState(final boolean showAd, final boolean showVoice, final int itemCount) {
    }

    public ViewHolder createHolder(final boolean showStartStop, final boolean showVoice, final boolean showAd) {
        return null;
    }

    public void showChart(final Context context, final ItemClickListener itemClickListener, final OnBlinkClickListener blinkListener, final boolean landscape,
                       final boolean showAd, final boolean showVoice) {
    }

    public void resetContainer(final Context context, final boolean showVoice, final boolean showAd) {
    }

    public void refreshMicroIcon(final Context context, final boolean landscape) {
    }

    public void applyState(final boolean landscape, final boolean showAd, final boolean showVoice) {
    }

    public void closeChart(final boolean showVoice) {
    }

    public void showOverlay(final String message, final OnClickListener listener) {
    }

    /**
     * INVISIBLE keeps the buttons' space in the layout. The record and section buttons show only
     * when buttonsShown is true and their own setting allows it.
     */
    public void bindSettings(final boolean buttonsShown, final AppSettings settings) {
        // Only recordView is null-checked. extraButton must be set whenever recordView is.
        if (holder.recordView != null) {
            final int visibility = buttonsShown ? View.VISIBLE : View.INVISIBLE;
            holder.recordView.setVisibility(settings.recordButton ? visibility : View.INVISIBLE);
            holder.extraButton.setVisibility(settings.sectionButton ? visibility : View.INVISIBLE);
        }
    }

    /**
     * Clearing the reference lets a later setPub add a new banner; a second call finds null and
     * does nothing.
     */
    public void removeAdView() {
        if (holder.adView != null) {
            removeView(holder.adView);
            holder.adView = null;
        }
    }

    /**
     * Returns false only when a parsed record is licensed and its install time equals the
     * package's firstInstallTime. A missing value or a record that fails to parse both mean ads
     * show.
     */
    protected boolean shouldShowAd(final Context context) {
        final String value = SettingsStore.getSavedValue(context);
        if (value == null) {
            return true;
        }

        final TrackRecord record = AppUtils.parseRecord(value);

        if (record == null) {
            return true;
        }

        // Compare la date d'installation enregistrée à celle du paquet
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Example: a licensed record whose installTime equals firstInstallTime gives false;
            // the same record with a different firstInstallTime gives true.
            return !(record.licensed && record.installTime == pi.firstInstallTime);
        } catch (final PackageManager.NameNotFoundException e) {
            // When the package lookup fails, only the licensed flag decides and no install time is
            // compared.
            return !record.licensed;
        }
    }

    protected void setPub(final Context context) {
        if (!shouldShowAd(context)) {
            return;
        }
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        // Full width and wrapped height, pinned to the bottom center; VoiceLayout places itself
        // above R.id.ad_view, so the id set below must stay.
        final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(lp);
        adView.setId(R.id.ad_view);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setVisibility(View.GONE);
        addView(adView);
        holder.adView = adView;
    }
}
