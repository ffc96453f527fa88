package com.vp.speedalert;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class PlayerLayout extends ScreenLayout {

    private final MicroBitmapCache bitmapCache = new MicroBitmapCache();

    public PlayerLayout(Context ctx) {
        super(ctx);
        views.layout = this;
    }

    /**
     * Views are added in drawing order, so each later child draws over earlier ones. Each is
     * stored in views so that updateLayout and the show/hide methods can reach it.
     */
    @Override
    public ViewHolder buildViews(boolean disp, boolean showUnit, boolean dashEnd) {
        Context ctx = this.getContext();
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundResource(android.R.color.black);
        this.addView(views.settingsIcon = new SettingsIconView(ctx));
        this.addView(views.hudImage = new HudImageView(ctx));
        this.setPub(ctx);
        this.addView(views.voiceStatus = new VoiceStatusLayout(ctx, views, bitmapCache));
        this.addView(new SpeedBarView(ctx, views));
        this.addView(views.satelliteText = new SatelliteTextView(ctx));
        this.addView(views.speedUnit = new SpeedUnitLabel(ctx));
        this.addView(views.statusSpacer = new StatusSpacerView(ctx));
        this.addView(views.tronconImage = new TronconImageView(ctx));
        this.addView(views.startStopButton = new StartStopButton(ctx, disp));
        // showUnit and dashEnd arrive in VoiceLayout as hasDriverId and hasActiveDash.
        addVoiceLayout(ctx, showUnit, dashEnd);
        this.addView(views.voiceProgress = new VoiceProgressBar(ctx));
        return views;
    }

    @Override
    public void addVoiceLayout(Context ctx, boolean hasDriverId, boolean hasActiveDash) {
        this.addView(views.voiceLayout = new VoiceLayout(ctx, hasDriverId, hasActiveDash));
    }

    @Override
    public void updateLayout(boolean portrait, boolean vertical, int scale) {
        // The ad container shows only in portrait.
        View spacer = views.adContainer;
        if (spacer != null) {
            spacer.setVisibility(portrait ? View.VISIBLE : View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams;
        // Vertical mode puts voiceStatus above the ad, or at the bottom in landscape. It then
        // fills voiceLayout between the vitesse and voix views.
        if (vertical) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (portrait) {
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
                // Indicator text is 30 in portrait and 50 in landscape.
                this.applyTextSize(30, scale, views);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.applyTextSize(50, scale, views);
            }
            layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);
            views.voiceStatus.setLayoutParams(layoutParams);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.voix);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.vitesse);
            layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);
            views.voiceLayout.setLayoutParams(layoutParams);
            return;
        }

        // Otherwise voiceLayout runs from below vitesse down to the ad or the bottom edge.
        // voiceStatus keeps its previous layout.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (portrait) {
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
            this.applyTextSize(30, scale, views);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.applyTextSize(50, scale, views);
        }
        layoutParams.addRule(RelativeLayout.BELOW, R.id.vitesse);
        layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);
        views.voiceLayout.setLayoutParams(layoutParams);
    }

    /**
     * Updates the first scale indicators, skipping null slots. A scale above indicators.length
     * throws ArrayIndexOutOfBoundsException.
     */
    private void applyTextSize(int size, int scale, ViewHolder view) {
        for (int i = 0; i < scale; i++) {
            BlinkIndicatorView indicator = view.indicators[i];
            if (indicator != null) {
                indicator.setTextSize(size);
            }
        }
    }

    public void resetOverlay() {
        ViewGroup overlay = views.bottomPanel;
        if (overlay != null) {
            overlay.removeAllViews();
            this.removeView(views.bottomPanel);
            views.bottomPanel = null;
        }
        // voiceLayout becomes visible again only while no chart is shown.
        views.voiceLayout.setVisibility(views.chart == null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refreshMicroIcon(Context ctx, boolean show) {
        if (show) {
            DisplayMetrics metrics = new DisplayMetrics();
            AppUtils.loadRealMetrics(ctx, metrics);
            int density = AppUtils.dpToPx(ctx, 50);
            int screenHeight = metrics.heightPixels / 8;
        }
        views.microImage.setImageBitmap(this.bitmapCache.getMicroBitmap(ctx, 1));
    }

    @Override
    public void hideChart(boolean show) {
        this.removeView(views.chart);
    }

    @Override
    public void showBottomPanel(String url, View.OnClickListener hint) {
        // Clearing first keeps at most one bottom panel. The new panel is told whether the ad is
        // visible.
        resetOverlay();
        ViewGroup overlay = new BottomPanelView(this.getContext(), url, hint, views.adContainer != null && views.adContainer.getVisibility() == View.VISIBLE);
        this.addView(views.bottomPanel = overlay);
        // Both voice views stay hidden until resetOverlay, which restores only voiceLayout.
        views.voiceLayout.setVisibility(View.INVISIBLE);
        views.voiceStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showChart(Context ctx, ItemClickListener listener, OnBlinkClickListener itemClickListener, boolean b, boolean windowInsets, boolean topInset) {
        // The chart is built once. While views.chart is set, later calls and their arguments are
        // ignored.
        if (views.chart == null) {
            views.chart = new ChartView(ctx, listener, itemClickListener, b, windowInsets, false);
            this.addView(views.chart);
        }
    }

}
