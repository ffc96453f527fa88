/*
 * Sets up a speed bar whose colours, spacing and listeners are fixed in the constructor, and then
 * lets SpeedBar build and orient the layout. It works through chained global-layout callbacks, and
 * each one removes its own listener so it fires only once. onSpeedTextLayout sizes
 * troncVitesseView and registers a new LayoutListener. onBarLayout lays out children, sets text
 * sizes and refreshes colours and distance text, and onSpeedTextSized rescales the text.
 * onBlinkTick flashes troncVitesseView through clickListener until the blink count runs out.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

@SuppressLint("ViewConstructor")
public class ChartView extends SpeedBar implements LayoutObserver {


    public ChartView(Context ctx, ItemClickListener listener, OnBlinkClickListener blinkListener, boolean landscape, boolean bannerAd, boolean hudMode) {
        super(ctx);
        // From API 23 the two-argument getColor takes a theme, which is passed here as null. Older
        // releases only offer the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            grayColor = ctx.getResources().getColor(android.R.color.darker_gray, null);
            whiteColor = ctx.getResources().getColor(android.R.color.white, null);
        } else {
            grayColor = ctx.getResources().getColor(android.R.color.darker_gray);
            whiteColor = ctx.getResources().getColor(android.R.color.white);
        }

        redColor = Color.RED;
        orangeColor = -14336;
        greenColor = -16719872;
        currentColor = grayColor;
        // The spacing is 10 dp converted to pixels for this device's density.
        spacing = AppUtils.dpToPx(ctx, 10);

        clickListener = listener;
        this.blinkListener = blinkListener;

        configureLayout(this.getContext(), bannerAd, hudMode);
        applyOrientation(this, landscape);
    }

    public void updateChart() {
        super.adjustHeight(this);
    }

    public void setOrientation(boolean horizontal) {
        super.applyOrientation(this, horizontal);
    }

    public void update(int speed, int sectionSpeed, float distance) {
        super.update(this, speed, sectionSpeed, distance);
    }

    @Override
    public void onBlinkTick() {

        if (this.clickListener != null) {
            this.clickListener.onItemClick(troncVitesseView, ((this.blinkCount % 2) == 0 ? redColor : whiteColor));
        }

        // The comparison uses the count before the increment. Starting from 0, ticks at counts 0
        // to 7 show red, white, red, and so on. The tick at count 7 shows white, then moves the
        // count to 8, cancels the timer and leaves the view red.
        if (this.blinkCount++ >= 7) {
            cancelTimer();

            if (this.clickListener != null) {
                this.clickListener.onItemClick(troncVitesseView, redColor);
            }

        }
    }

    @Override
    public void onSpeedTextLayout(ViewTreeObserver.OnGlobalLayoutListener listener) {
        AppUtils.removeLayoutListener(this.troncVitesseView, listener);

        ViewGroup.LayoutParams layoutParams = this.troncVitesseView.getLayoutParams();

        // Integer division happens before multiplying. In portrait, a height of 805 gives
        // (805/8)*3 = 300. In landscape, 480 gives (480/12)*6 = 240.
        int screenHeight = this.getHeight();
        if (this.landscape) {
            layoutParams.height = (screenHeight / 12) * 6;
        } else {
            layoutParams.height = (screenHeight / 8) * 3;
        }

        this.troncVitesseView.setLayoutParams(layoutParams);

        // The listener passed in was removed above. A fresh LayoutListener is attached only after
        // the new height is set on troncVitesseView.
        this.troncVitesseView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    public void onBarLayout(ViewTreeObserver.OnGlobalLayoutListener listener) {

        // Here the listener is removed from this view, not from troncVitesseView.
        AppUtils.removeLayoutListener(this, listener);

        if (this.landscape) {
            layoutLandscape();
        } else {
            layoutPortrait();
        }

        adjustHeight(this);

        int textSize;
        if (this.landscape) {
            textSize = 40;
        } else {
            textSize = 60;
        }
        // Both text views share one size: 40 in landscape and 60 in portrait.
        this.troncVitesseView.setTextSize(textSize);
        this.subtitleView.setTextSize(textSize);

        refreshBoutonColor();

        setDisplayTronconCouleur(this);

        updateDistanceText();


    }

    @Override
    public void onSpeedTextSized(ViewTreeObserver.OnGlobalLayoutListener listener) {

        AppUtils.removeLayoutListener(this.troncVitesseView, listener);

        resizeText(this.getContext());
    }


}
