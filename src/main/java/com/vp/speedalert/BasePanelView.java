/*
 * Holds fields only: the panel controllers reach them through protected access, so what one
 * controller method sets, such as the holder, the listeners or the flags, the others read. Nothing
 * here initialises them.
 */
package com.vp.speedalert;

import android.content.Context;

/**
 * State shared by the panel controllers: the panel (MainMapView or PlayerLayout), its holder and
 * the layout flags. It has no behaviour of its own.
 */
public class BasePanelView {
    protected Context context;
    protected AdContainerLayout panel;
    protected ViewHolder holder;
    protected ItemClickListener itemClickListener;
    protected OnBlinkClickListener blinkListener;
    protected boolean useMap;
    protected boolean layingOut;
    protected boolean showVoice;
    protected boolean showAd;
    protected boolean overlayShown;
    protected boolean landscape;
    protected int itemCount;
}
