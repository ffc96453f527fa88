package com.vp.speedalert;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Map screen layout. Every child it creates is recorded in holder.
 */
public class MainMapView extends ButtonLayoutHelper {


    public MainMapView(Context context) {
        super(context);
        holder.rootLayout = this;
    }

    @Override
    public void showChart(Context context, ItemClickListener itemClickListener, OnBlinkClickListener OnTouchListener,
                                boolean bPortrait, boolean bMenuRight, boolean bAltGrey) {
        // The chart is built only while holder.chart is null.
        if (holder.chart == null) addView(holder.chart = new ChartView(context, itemClickListener, OnTouchListener, false, bMenuRight, true));
        if (bAltGrey) holder.voiceButton.setVisibility(View.INVISIBLE);
        layoutTronconSecondary(bMenuRight);
    }

    @Override
    public void showOverlay(String label, View.OnClickListener onClickListener) {
        // Clears the layout first. The new bottom panel is told whether panelView is currently
        // visible.
        resetLayout();
        addView(holder.overlayPanel = new BottomPanelView(getContext(), label, onClickListener, holder.adView != null && holder.adView.getVisibility() == View.VISIBLE));
        holder.buttonContainer.setVisibility(View.INVISIBLE);
        holder.voiceButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void closeChart(boolean bAltGrey) {
        if (bAltGrey) holder.voiceButton.setVisibility(View.VISIBLE);
        removeView(holder.chart);
    }

    @Override
    public void updateState(boolean bShowPanel, boolean bPortrait, int type) {
        if (holder.adView != null) holder.adView.setVisibility(bShowPanel ? View.VISIBLE : View.GONE);
        applyState(enabled, bShowPanel, bPortrait);
    }

    @Override
    public ViewHolder createHolder(boolean bShowPanel, boolean panelLeft, boolean bPortrait) {
        Context context = getContext();
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundResource(android.R.color.black);
        setPub(context);
        addView(holder.vitesseLayout = new VitesseLayout(context, this, holder, enabled, bShowPanel));
        addView(holder.voiceButton = new WaitPanel(context, holder, bPortrait, enabled, store));
        addView(holder.speakProgress = new VoiceProgressBar2(context));
        addView(new BottomPanel(context, holder, panelLeft, bPortrait, enabled));
        applyState(enabled, bPortrait, panelLeft);
        return holder;
    }

    @Override
    public void resetContainer(Context context, boolean bShowPanel, boolean bPortrait) {
        addView(new BottomPanel(context, holder, bShowPanel, bPortrait, enabled));
    }

    @Override
    public void applyState(boolean bPortrait, boolean bShowPanel, boolean panelLeft) {
        enabled = bPortrait;
        // enabled is stored before this check, so it is kept even when the button views do not
        // exist yet and layout is skipped.
        if (holder.buttonContainer == null) return;
        layoutVitesseButton(bShowPanel, panelLeft);
        layoutRlvButton();
        layoutLeftButton(bShowPanel, panelLeft);
        layoutBoutonTroncon(bShowPanel, panelLeft);
        layoutMainButton(bShowPanel);
        layoutTronconSecondary(bShowPanel);
    }

    @Override
    public void refreshMicroIcon(Context context, boolean bMenuRight) {
        holder.voiceIconView.setImageBitmap(store.getMicroBitmap(context, 1));
    }
}
