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
        holder.mapView = this;
    }

    @Override
    public void addChart(Context context, ItemClickListener itemClickListener, OnBlinkClickListener OnTouchListener,
                                boolean bPortrait, boolean bMenuRight, boolean bAltGrey) {
        // The chart is built only while holder.chart is null.
        if (holder.chart == null) addView(holder.chart = new ChartView(context, itemClickListener, OnTouchListener, false, bMenuRight, true));
        if (bAltGrey) holder.waitPanel.setVisibility(View.INVISIBLE);
        layoutTronconSecondary(bMenuRight);
    }

    @Override
    public void showButton(String label, View.OnClickListener onClickListener) {
        // Clears the layout first. The new bottom panel is told whether panelView is currently
        // visible.
        resetLayout();
        addView(holder.bottomPanel = new BottomPanelView(getContext(), label, onClickListener, holder.panelView != null && holder.panelView.getVisibility() == View.VISIBLE));
        holder.buttonPanel.setVisibility(View.INVISIBLE);
        holder.waitPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeChart(boolean bAltGrey) {
        if (bAltGrey) holder.waitPanel.setVisibility(View.VISIBLE);
        removeView(holder.chart);
    }

    @Override
    public void setPanelVisible(boolean bShowPanel, boolean bPortrait, int type) {
        if (holder.panelView != null) holder.panelView.setVisibility(bShowPanel ? View.VISIBLE : View.GONE);
        applyState(portrait, bShowPanel, bPortrait);
    }

    @Override
    public ViewHolder createViews(boolean bShowPanel, boolean panelLeft, boolean bPortrait) {
        Context context = getContext();
        setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        setBackgroundResource(android.R.color.black);
        setPub(context);
        addView(holder.vitesseLayout = new VitesseLayout(context, this, holder, portrait, bShowPanel));
        addView(holder.waitPanel = new WaitPanel(context, holder, bPortrait, portrait, iconSource));
        addView(holder.progressBar = new VoiceProgressBar2(context));
        addView(new BottomPanel(context, holder, panelLeft, bPortrait, portrait));
        applyState(portrait, bPortrait, panelLeft);
        return holder;
    }

    @Override
    public void addBottomPanel(Context context, boolean bShowPanel, boolean bPortrait) {
        addView(new BottomPanel(context, holder, bShowPanel, bPortrait, portrait));
    }

    @Override
    public void applyState(boolean bPortrait, boolean bShowPanel, boolean panelLeft) {
        portrait = bPortrait;
        // portrait is stored before this check, so it is kept even when the button views do not
        // exist yet and layout is skipped.
        if (holder.buttonPanel == null) return;
        layoutVitesseButton(bShowPanel, panelLeft);
        layoutRlvButton();
        layoutLeftButton(bShowPanel, panelLeft);
        layoutBoutonTroncon(bShowPanel, panelLeft);
        layoutMainButton(bShowPanel);
        layoutTronconSecondary(bShowPanel);
    }

    @Override
    public void setIcon(Context context, boolean bMenuRight) {
        holder.icon.setImageBitmap(iconSource.getIcon(context, 1));
    }
}
