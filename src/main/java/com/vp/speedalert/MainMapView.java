/*
 * Builds and arranges the main screen inside this ButtonLayoutHelper subclass and stores each view
 * it creates in the shared holder. createHolder calls setPub, adds the speed layout, voice button,
 * speak progress bar and bottom panel, then calls applyState. applyState stores the orientation
 * and reruns every layout step, but lays out nothing until holder.buttonContainer is set.
 * showChart and closeChart add and remove a chart and toggle the voice button. showOverlay resets
 * the layout, adds a bottom panel and hides the button container and the voice button.
 */
package com.vp.speedalert;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class MainMapView extends ButtonLayoutHelper {


    public MainMapView(Context context) {
        super(context);
        // The holder keeps a reference to this view as its root layout.
        holder.rootLayout = this;
    }

    @Override
    public void showChart(Context context, ItemClickListener itemClickListener, OnBlinkClickListener blinkListener,
                                boolean landscape, boolean showAd, boolean showVoice) {
        // A chart is built only while holder.chart is null; later calls reuse the stored one.
        if (holder.chart == null) addView(holder.chart = new ChartView(context, itemClickListener, blinkListener, false, showAd, true));
        // With showVoice set, the voice button is hidden while the chart is up, and closeChart
        // with showVoice shows it again.
        if (showVoice) holder.voiceButton.setVisibility(View.INVISIBLE);
        layoutTronconSecondary(showAd);
    }

    @Override
    public void showOverlay(String label, View.OnClickListener onClickListener) {
        // Clears the layout first. The new bottom panel is told whether the ad view is currently
        // visible.
        resetLayout();
        addView(holder.overlayPanel = new BottomPanelView(getContext(), label, onClickListener, holder.adView != null && holder.adView.getVisibility() == View.VISIBLE));
        holder.buttonContainer.setVisibility(View.INVISIBLE);
        holder.voiceButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void closeChart(boolean showVoice) {
        if (showVoice) holder.voiceButton.setVisibility(View.VISIBLE);
        removeView(holder.chart);
    }

    @Override
    public void updateState(boolean showAd, boolean showVoice, int itemCount) {
        // GONE also frees the ad's space, and applyState then lays out the views using the
        // landscape value already stored.
        if (holder.adView != null) holder.adView.setVisibility(showAd ? View.VISIBLE : View.GONE);
        applyState(landscape, showAd, showVoice);
    }

    @Override
    public ViewHolder createHolder(boolean showStartStop, boolean showVoice, boolean showAd) {
        Context context = getContext();
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundResource(android.R.color.black);
        setPub(context);
        addView(holder.vitesseLayout = new VitesseLayout(context, this, holder, landscape, showStartStop));
        // Children are added in this order, so where they overlap, later ones draw above earlier
        // ones.
        addView(holder.voiceButton = new WaitPanel(context, holder, showAd, landscape, store));
        addView(holder.speakProgress = new VoiceProgressBar(context));
        addView(new BottomPanel(context, holder, showVoice, showAd, landscape));
        applyState(landscape, showAd, showVoice);
        return holder;
    }

    @Override
    public void resetContainer(Context context, boolean showVoice, boolean showAd) {
        addView(new BottomPanel(context, holder, showVoice, showAd, landscape));
    }

    @Override
    public void applyState(boolean landscape, boolean showAd, boolean showVoice) {
        this.landscape = landscape;
        // landscape is stored before this check, so it is kept even when the button views do not
        // exist yet and layout is skipped.
        if (holder.buttonContainer == null) return;
        layoutVitesseButton(showAd, showVoice);
        layoutRlvButton();
        layoutVoiceButton(showAd, showVoice);
        layoutBoutonTroncon(showAd, showVoice);
        layoutAdView(showAd);
        layoutTronconSecondary(showAd);
    }

    @Override
    public void refreshMicroIcon(Context context, boolean landscape) {
        holder.voiceIconView.setImageBitmap(store.getMicroBitmap(context, 1));
    }
}
