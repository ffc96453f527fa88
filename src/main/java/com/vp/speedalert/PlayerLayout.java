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
    public ViewHolder createHolder(boolean disp, boolean showUnit, boolean dashEnd) {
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
        this.addView(holder.startButton = new StartStopButton(ctx, disp));
        // showUnit and dashEnd arrive in VoiceLayout as hasDriverId and hasActiveDash.
        resetContainer(ctx, showUnit, dashEnd);
        this.addView(holder.speakProgress = new VoiceProgressBar(ctx));
        return holder;
    }

    @Override
    public void resetContainer(Context ctx, boolean hasDriverId, boolean hasActiveDash) {
        this.addView(holder.buttonContainer = new VoiceLayout(ctx, hasDriverId, hasActiveDash));
    }

    @Override
    public void updateState(boolean portrait, boolean vertical, int scale) {
        // The ad container shows only in portrait.
        View spacer = holder.adView;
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
                this.applyTextSize(30, scale, holder);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.applyTextSize(50, scale, holder);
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

        // Otherwise voiceLayout runs from below vitesse down to the ad or the bottom edge.
        // voiceStatus keeps its previous layout.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (portrait) {
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
            this.applyTextSize(30, scale, holder);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.applyTextSize(50, scale, holder);
        }
        layoutParams.addRule(RelativeLayout.BELOW, R.id.vitesse);
        layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);
        holder.buttonContainer.setLayoutParams(layoutParams);
    }

    /**
     * Updates the first scale indicators, skipping null slots. A scale above indicators.length
     * throws ArrayIndexOutOfBoundsException.
     */
    private void applyTextSize(int size, int scale, ViewHolder view) {
        for (int i = 0; i < scale; i++) {
            BlinkIndicatorView indicator = view.speedButtons[i];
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
        // voiceLayout becomes visible again only while no chart is shown.
        holder.buttonContainer.setVisibility(holder.chart == null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refreshMicroIcon(Context ctx, boolean show) {
        if (show) {
            DisplayMetrics metrics = new DisplayMetrics();
            AppUtils.loadRealMetrics(ctx, metrics);
            int density = AppUtils.dpToPx(ctx, 50);
            int screenHeight = metrics.heightPixels / 8;
        }
        holder.voiceIconView.setImageBitmap(this.bitmapCache.getMicroBitmap(ctx, 1));
    }

    @Override
    public void closeChart(boolean show) {
        this.removeView(holder.chart);
    }

    @Override
    public void showOverlay(String url, View.OnClickListener hint) {
        // Clearing first keeps at most one bottom panel. The new panel is told whether the ad is
        // visible.
        resetOverlay();
        RelativeLayout overlay = new BottomPanelView(this.getContext(), url, hint, holder.adView != null && holder.adView.getVisibility() == View.VISIBLE);
        this.addView(holder.overlayPanel = overlay);
        // Both voice views stay hidden until resetOverlay, which restores only voiceLayout.
        holder.buttonContainer.setVisibility(View.INVISIBLE);
        holder.voiceButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showChart(Context ctx, ItemClickListener listener, OnBlinkClickListener itemClickListener, boolean b, boolean windowInsets, boolean topInset) {
        // The chart is built once. While holder.chart is set, later calls and their arguments are
        // ignored.
        if (holder.chart == null) {
            holder.chart = new ChartView(ctx, listener, itemClickListener, b, windowInsets, false);
            this.addView(holder.chart);
        }
    }

}
