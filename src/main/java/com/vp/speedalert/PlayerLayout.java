package com.vp.speedalert;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class PlayerLayout extends AdContainerLayout {

    private final MicroBitmapCache bitmapCache = new MicroBitmapCache();

    public PlayerLayout(Context ctx) {
        super(ctx);
        holder.rootLayout = this;
    }

    /**
     * Views are added in drawing order, so each later child draws over earlier ones. Each is
     * stored in holder so that updateState and the show/hide methods can reach it.
     */
    @Override
    public ViewHolder createHolder(boolean showStartStop, boolean showVoice, boolean showAd) {
        Context ctx = this.getContext();
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundResource(android.R.color.black);
        this.addView(holder.settingsIcon = new SettingsIconView(ctx));
        this.addView(holder.hudImage = new HudImageView(ctx));
        this.setPub(ctx);
        this.addView(holder.voiceButton = new VoiceStatusLayout(ctx, holder, bitmapCache));
        this.addView(holder.valueRow = new SpeedBarView(ctx, holder));
        this.addView(holder.statusText = new SatelliteTextView(ctx));
        this.addView(holder.unitText = new SpeedUnitLabel(ctx));
        this.addView(holder.recordView = new StatusSpacerView(ctx));
        this.addView(holder.extraButton = new TronconImageView(ctx));
        this.addView(holder.startButton = new StartStopButton(ctx, showStartStop));
        resetContainer(ctx, showVoice, showAd);
        this.addView(holder.speakProgress = new VoiceProgressBar(ctx));
        return holder;
    }

    @Override
    public void resetContainer(Context ctx, boolean showVoice, boolean showAd) {
        this.addView(holder.buttonContainer = new VoiceLayout(ctx, showVoice, showAd));
    }

    @Override
    public void updateState(boolean showAd, boolean showVoice, int itemCount) {
        View adView = holder.adView;
        if (adView != null) {
            adView.setVisibility(showAd ? View.VISIBLE : View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams;
        // With the voice bar shown, voiceButton sits above the ad, or at the bottom without one.
        // buttonContainer then fills the space between the vitesse and voix views.
        if (showVoice) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (showAd) {
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
                // Indicator text is 30 with the ad shown and 50 without.
                this.applyTextSize(30, itemCount, holder);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.applyTextSize(50, itemCount, holder);
            }
            layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);
            holder.voiceButton.setLayoutParams(layoutParams);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.voix);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.vitesse);
            layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);
            holder.buttonContainer.setLayoutParams(layoutParams);
            return;
        }

        // Otherwise buttonContainer runs from below vitesse down to the ad or the bottom edge.
        // voiceButton keeps its previous layout.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (showAd) {
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
            this.applyTextSize(30, itemCount, holder);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.applyTextSize(50, itemCount, holder);
        }
        layoutParams.addRule(RelativeLayout.BELOW, R.id.vitesse);
        layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);
        holder.buttonContainer.setLayoutParams(layoutParams);
    }

    /**
     * Updates the first count indicators, skipping null slots. A count above indicators.length
     * throws ArrayIndexOutOfBoundsException.
     */
    private void applyTextSize(int size, int count, ViewHolder viewHolder) {
        for (int i = 0; i < count; i++) {
            BlinkIndicatorView indicator = viewHolder.speedButtons[i];
            if (indicator != null) {
                indicator.setTextSize(size);
            }
        }
    }

    public void resetOverlay() {
        ViewGroup overlay = holder.overlayPanel;
        if (overlay != null) {
            overlay.removeAllViews();
            this.removeView(holder.overlayPanel);
            holder.overlayPanel = null;
        }
        // buttonContainer becomes visible again only while no chart is shown.
        holder.buttonContainer.setVisibility(holder.chart == null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refreshMicroIcon(Context ctx, boolean landscape) {
        if (landscape) {
            DisplayMetrics metrics = new DisplayMetrics();
            AppUtils.loadRealMetrics(ctx, metrics);
            int iconSize = AppUtils.dpToPx(ctx, 50);
            int screenHeight = metrics.heightPixels / 8;
        }
        holder.voiceIconView.setImageBitmap(this.bitmapCache.getMicroBitmap(ctx, 1));
    }

    @Override
    public void closeChart(boolean showVoice) {
        this.removeView(holder.chart);
    }

    @Override
    public void showOverlay(String label, View.OnClickListener onClickListener) {
        // Clearing first keeps at most one bottom panel. The new panel is told whether the ad is
        // visible.
        resetOverlay();
        RelativeLayout overlay = new BottomPanelView(this.getContext(), label, onClickListener, holder.adView != null && holder.adView.getVisibility() == View.VISIBLE);
        this.addView(holder.overlayPanel = overlay);
        // Both views stay hidden until resetOverlay, which restores only buttonContainer.
        holder.buttonContainer.setVisibility(View.INVISIBLE);
        holder.voiceButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showChart(Context ctx, ItemClickListener itemClickListener, OnBlinkClickListener blinkListener, boolean landscape, boolean showAd, boolean showVoice) {
        // The chart is built once. While holder.chart is set, later calls and their arguments are
        // ignored.
        if (holder.chart == null) {
            holder.chart = new ChartView(ctx, itemClickListener, blinkListener, landscape, showAd, false);
            this.addView(holder.chart);
        }
    }

}
