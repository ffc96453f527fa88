package com.vp.speedalert;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

/**
 * Holder for the ad view and the panels whose visibility follows ad state.
 */
public class AdContainerLayout extends RelativeLayout {
    protected final static String adUnitId = AppUtils.decodeString(2);
    public final ViewHolder holder = new ViewHolder();

    public AdContainerLayout(final Context context) {
        super(context);
    }

    public void applyState(final boolean force, final boolean skipTrial, final int vitesse) {
    }

    public ViewHolder createHolder(final boolean trackingEnabled, final boolean fetchSpeed, final boolean updateUi) {
        return null;
    }

    public void initAd(final Context context, final ItemClickListener speedTypeArray, final OnBlinkClickListener linkColor, final boolean theme,
                       final boolean showLocationSettings, final boolean enableInputVoltage) {
    }

    public void loadAd(final Context context, final boolean trackingEnabled, final boolean speedSymmetricDifference) {
    }

    public void onConfigChanged(final Context context, final boolean trackingEnabled) {
    }

    public void refreshAd(final boolean adLoaded, final boolean retryAd, final boolean buttonClickCallback) {
    }

    public void setExpanded(final boolean voiceFollowRotationEnabled) {
    }

    public void setMessage(final String message, final OnClickListener listener) {
    }

    /**
     * INVISIBLE keeps the panels' space in the layout. Each panel shows only when an ad is loaded
     * and its own setting allows it.
     */
    public void updateAdVisibility(final boolean adLoaded, final AppSettings settings) {
        // Only panel is null-checked. secondaryView must be set whenever panel is.
        if (holder.panel != null) {
            final int visibility = adLoaded ? View.VISIBLE : View.INVISIBLE;
            holder.panel.setVisibility(settings.showTop ? visibility : View.INVISIBLE);
            holder.secondaryView.setVisibility(settings.showBottom ? visibility : View.INVISIBLE);
        }
    }

    public void removeAdView() {
        if (holder.adView != null) {
            removeView(holder.adView);
            holder.adView = null;
        }
    }

    /**
     * Returns false only for a flagged record that is still valid. With no saved value, or one
     * that cannot be parsed, ads show.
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
            // The flag holds only while the recorded install time matches the package's first
            // install time. A reinstall changes that time, so ads show again.
            return !(record.flagged && record.installTime == pi.firstInstallTime);
        } catch (final PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, the flag alone decides.
            return !record.flagged;
        }
    }

    protected void setPub(final Context context) {
        // Nothing is added when ads are off, so holder.adView stays null.
        if (!shouldShowAd(context)) {
            return;
        }
        final s1.i_2 adView = new s1.i_2(context);
        final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(lp);
        // The id ad_view is what other views anchor above.
        adView.setId(R.id.ad_view);
        adView.setAdSize(s1.h_2.k);
        adView.setAdUnitId(adUnitId);
        // Starts GONE, so it takes no space until shown.
        adView.setVisibility(View.GONE);
        addView(adView);
        holder.adView = adView;
    }
}
