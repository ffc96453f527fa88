// Stand-in for com.google.android.gms.ads.BaseAdView of the Google Mobile Ads SDK (not served): a banner view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    protected BaseAdView(Context context) {
        super(context);
    }

    public void destroy() {
    }

    /** No ad ever loads, so the listener hears nothing and the view stays empty. */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setAdListener(AdListener listener) {
    }

    public void setAdSize(AdSize size) {
    }

    /**
     * The id is dropped here; the SDK view keeps it for its requests.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** Empty: a wrap_content side measures 0, an exact or match_parent side its given size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
