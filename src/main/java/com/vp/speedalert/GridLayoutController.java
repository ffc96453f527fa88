/*
 * Arranges the reused BlinkIndicatorView buttons of holder.speedButtons inside
 * holder.buttonContainer, and passes ad, voice, chart and overlay state to a panel chosen once at
 * construction. rebuildLayout first places the buttons, either as two row-major halves (landscape
 * without a map) or interleaved into a left and a right column (otherwise). awaitFirstLayout then
 * waits for a layout pass of the first button, after which onFirstItemLayout sizes the cells
 * through relayout and squares the progress view, because container sizes are 0 until layout. The
 * flags landscape, showAd, showVoice, overlayShown, itemCount and layingOut are shared across
 * these methods. createView assigns holder, which many other methods read without a null check.
 */
package com.vp.speedalert;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

/**
 * Drives the speed panel's button grid. It arranges the reused buttons in holder.speedButtons into
 * rows or columns, then sizes them once the container has real dimensions.
 */
public class GridLayoutController extends BasePanelView implements LayoutCallback {
    /**
     * mapMode picks the panel: MainMapView when true, PlayerLayout otherwise. useMap also keeps
     * landscape from choosing the row layout and from turning the chart horizontal.
     */
    public GridLayoutController(final Context context, final ItemClickListener itemClickListener, final OnBlinkClickListener blinkListener, boolean mapMode) {
        useMap = mapMode;
        panel = mapMode ? new MainMapView(context) : new PlayerLayout(context);
        this.context = context;
        this.blinkListener = blinkListener;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Makes the progress bar a centered square based on the container size, so it needs the
     * container to be laid out first.
     */
    private void fitSquareView() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringConstants.strings[196]);
        wm.getDefaultDisplay().getRealMetrics(dm);
        int width, side;
        // getWidth and getHeight are 0 before the container's first layout, which is why this runs
        // from onFirstItemLayout.
        width = holder.buttonContainer.getWidth();
        side = holder.buttonContainer.getHeight();
        // side of the square: the height, or 3/4 of the width when the container is not wider than tall
        if (side >= width)
            side = width * 3 / 4;
        // The side is capped at Dimens.spacing300 and kept at least 1. For example, a container
        // 600 wide and 900 tall gives 450 before the cap, and one 1000 wide and 400 tall gives
        // 400.
        if (side > Dimens.spacing300)
            side = Dimens.spacing300;
        else if (side < 1)
            side = 1;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(side, side);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.speakProgress.setLayoutParams(lp);
        // bringToFront raises the progress view above its siblings, so the button grid does not
        // cover it.
        holder.speakProgress.bringToFront();
    }

    /**
     * Sizes the buttons placed by rebuildRows. One button fills the container, two sit side by
     * side, and more split into a first row of n/2 and a second row of ceil(n/2).
     */
    private void layoutLandscapeGrid() {
        // layingOut stops a nested call while a pass is running; zero items leaves nothing to
        // size.
        if (layingOut || itemCount <= 0)
            return;
        layingOut = true;
        LinearLayout.LayoutParams layoutParams;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringConstants.strings[196]);
        wm.getDefaultDisplay().getRealMetrics(dm);
        // The text size is the smaller cell side divided by twice the display density, truncated
        // to int. For example, 300 px cells at density 2 give 75.
        float density = dm.density * 2;
        boolean twoRows = true;
        int textSize;
        // total becomes the column count of the widest row. For example, 5 items give (5+1)/2 = 3,
        // and 1 or 2 items stay as they are.
        int total = itemCount;
        if (total == 1)
            total = 1;
        else if (total == 2)
            total = 2;
        else
            total = (itemCount + 1) / 2;
        int w = holder.buttonContainer.getWidth() / total;
        if (itemCount <= 2) {
            twoRows = false;
        }
        // total is reused here as the row height: the full container height for one or two items,
        // half of it otherwise.
        total = holder.buttonContainer.getHeight() / (twoRows ? 2 : 1);
        int h = Math.min(w, total);
        textSize = (int) (h / density);
        if (itemCount == 1) {
            BlinkIndicatorView button = holder.speedButtons[0];
            layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            // A single button fills the container minus spacingS on each side and spacingS at the
            // bottom.
            layoutParams.width = holder.buttonContainer.getWidth() - Dimens.spacingS * 2;
            layoutParams.height = holder.buttonContainer.getHeight() - Dimens.spacingS;

            button.setLayoutParams(layoutParams);
            button.setTextSize(textSize);
        } else if (itemCount == 2) {
            // For two items, h becomes each button's width (half the container width minus
            // spacingS) and w its height (the full height minus two spacingS).
            w = holder.buttonContainer.getHeight() - Dimens.spacingS * 2;
            h = holder.buttonContainer.getWidth() / 2 - Dimens.spacingS;
            BlinkIndicatorView button = holder.speedButtons[0];
            layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.width = h;
            layoutParams.height = w;
            layoutParams.setMargins(0, 0, 0, Dimens.spacingS);
            button.setLayoutParams(layoutParams);
            button.setTextSize(textSize);
            button = holder.speedButtons[1];
            layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.width = h;
            layoutParams.height = w;
            layoutParams.setMargins(0, 0, 0, Dimens.spacingS);
            button.setLayoutParams(layoutParams);
            button.setTextSize(textSize);
        } else {
            // w is the shared row height. h is the width for the first row of n/2 items, secondRowWidth for
            // the second row of ceil(n/2); e.g. 5 items over 600 px with spacingS 10 give 290 and
            // 190.
            w = (holder.buttonContainer.getHeight() - Dimens.spacingS) / 2;
            h = holder.buttonContainer.getWidth() / (itemCount / 2) - Dimens.spacingS;
            int secondRowWidth = holder.buttonContainer.getWidth() / ((itemCount + 1) / 2) - Dimens.spacingS;
            for (int i = 0; i < itemCount; ++i) {
                BlinkIndicatorView button = holder.speedButtons[i];
                layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.width = i < itemCount / 2 ? h : secondRowWidth;
                layoutParams.height = w;
                // The first button of each row (index 0 and index n/2) has no left margin; every
                // other button gets spacingS to its left.
                layoutParams.setMargins(i == 0 || i == itemCount / 2 ? 0 : Dimens.spacingS, 0, 0, 0);
                button.setLayoutParams(layoutParams);
                button.setTextSize(textSize);
            }
        }
        layingOut = false;
    }

    /**
     * Puts the buttons into horizontal rows for the landscape grid. Emptying the old rows first
     * detaches the reused buttons, since Android refuses to add a view that still has a parent.
     */
    private void rebuildRows(final Context context, final int itemCount, boolean firstLayout) {
        this.itemCount = itemCount;
        for (int i = 0; i < holder.buttonContainer.getChildCount(); ++i) {
            View child = holder.buttonContainer.getChildAt(i);
            if (child instanceof LinearLayout)
                ((LinearLayout) child).removeAllViews();
        }
        holder.buttonContainer.removeAllViews();
        // The container also leaves rootLayout before panel.resetContainer is called with the
        // current voice and ad flags.
        holder.rootLayout.removeView(holder.buttonContainer);
        panel.resetContainer(context, showVoice, showAd);
        // With zero items the container stays empty and no first-layout wait is registered.
        if (itemCount == 0)
            return;
        LinearLayout row = null;
        for (int position = 0; position < itemCount; ++position) {
            LinearLayout.LayoutParams rowParams;
            // A second row starts at n/2 unless n is 2. So 5 items give rows [0,1] and [2,3,4], 3
            // give [0] and [1,2], and 2 share one row.
            if (position == 0 || (position == itemCount / 2 && itemCount != 2)) {
                row = new LinearLayout(context);
                rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the second row gets a spacingS top margin.
                if (position != 0)
                    rowParams.setMargins(0, Dimens.spacingS, 0, 0);

                row.setLayoutParams(rowParams);
                row.setOrientation(LinearLayout.HORIZONTAL);
                holder.buttonContainer.addView(row);
            }
            BlinkIndicatorView button = holder.speedButtons[position];
            // relayout later overwrites this for every button with a size derived from the cell.
            button.setTextSize(50);
            row.addView(button);
            // The wait is registered once, right after the first button is attached, because it
            // hooks that button's observer.
            if (firstLayout && position == 0) {
                awaitFirstLayout();
            }
            // The container is GONE while an overlay shows, INVISIBLE while a chart is open, and
            // VISIBLE otherwise.
            holder.buttonContainer.setVisibility(overlayShown ? View.GONE : holder.chart == null ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Lays the buttons out as a left and a right column, two per row. The clearing steps match
     * rebuildRows for the same reason.
     */
    private void rebuildColumns(final Context context, final int itemCount, final boolean firstLayout) {
        this.itemCount = itemCount;
        for (int i = 0; i < holder.buttonContainer.getChildCount(); ++i) {
            View child = holder.buttonContainer.getChildAt(i);
            if (child instanceof LinearLayout)
                ((LinearLayout) child).removeAllViews();
        }
        holder.buttonContainer.removeAllViews();
        holder.rootLayout.removeView(holder.buttonContainer);
        panel.resetContainer(context, showVoice, showAd);
        if (itemCount == 0)
            return;
        // With 5 items, rightStart is 3, so positions 0 to 4 take buttons 0, 3, 1, 4, 2, giving
        // the rows [0,3], [1,4] and [2].
        int offset, rightStart;
        // rightStart is ceil(n/2), the first button index of the right column.
        rightStart = (itemCount + 1) / 2;
        LinearLayout row = null;
        for (int position = 0; position < itemCount; ++position) {
            LinearLayout.LayoutParams rowParams;
            // A new row starts at every even position, and at every position when n is 2, so two
            // items stack one per row.
            if (position % 2 == 0 || this.itemCount == 2) {
                row = new LinearLayout(context);
                rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (position != 0)
                    rowParams.setMargins(0, Dimens.spacingS, 0, 0);

                row.setLayoutParams(rowParams);
                row.setOrientation(LinearLayout.HORIZONTAL);
                holder.buttonContainer.addView(row);
            }
            // left column shows the first half of the items, right column the rest
            offset = position % 2 == 0 ? 0 : rightStart;
            BlinkIndicatorView button = holder.speedButtons[offset + position / 2];
            button.setTextSize(50);
            row.addView(button);
            if (firstLayout && position == 0)
                awaitFirstLayout();
        }
        holder.buttonContainer.setVisibility(overlayShown ? View.GONE : holder.chart == null ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each call adds a new LayoutListener2 to adView; without an ad view nothing is watched.
     */
    private void watchPanelLayout() {
        if (holder.adView != null)
            holder.adView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener2(this));
    }

    public void setChartOrientation(boolean landscape) {
        if (null != holder && null != holder.chart)
            holder.chart.setOrientation(!useMap && landscape);
    }

    public void applyConfiguration(Context context, boolean landscape) {
        panel.refreshMicroIcon(context, landscape);
    }

    /**
     * Clears overlayShown and detaches the overlay from the panel. The buttons return VISIBLE, or
     * INVISIBLE while a chart is open.
     */
    public void hideOverlayPanel() {
        overlayShown = false;
        if (null != holder.overlayPanel) {
            holder.overlayPanel.removeAllViews();
            panel.removeView(holder.overlayPanel);
            holder.overlayPanel = null;
        }
        holder.buttonContainer.setVisibility(holder.chart == null ? View.VISIBLE : View.INVISIBLE);
        // With showVoice off, the voice button is left as it was.
        if (showVoice)
            holder.voiceButton.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is removed first so it does not run on later layout passes. Then landscape mode is
     * reapplied and any overlay is placed between R.id.vitesse and R.id.ad_view.
     */
    @Override
    public void onLayout(final ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (holder.adView != null)
            AppUtils.removeLayoutListener(holder.adView, listener);

        // The stored landscape flag is passed again, so panel.applyState gets the current ad and
        // voice flags after the ad view's layout pass.
        setLandscape(landscape);
        if (holder.overlayPanel != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.vitesse);
            params.setMargins(Dimens.spacingXl, 0, Dimens.spacingXl, 0);
            params.addRule(RelativeLayout.ABOVE, R.id.ad_view);
            holder.overlayPanel.setLayoutParams(params);
        }
    }

    /**
     * Removing the listener first keeps later layout passes, including those set off by the size
     * changes below, from re-running relayout.
     */
    @Override
    public void onFirstItemLayout(ViewTreeObserver.OnGlobalLayoutListener listener) {
        AppUtils.removeLayoutListener(holder.speedButtons[0], listener);
        relayout();
        fitSquareView();
    }

    /**
     * mirror true flips rootLayout horizontally with scaleX -1; either way the vertical scale is
     * reset to 1 and the horizontal offset to 0.
     */
    protected void mirrorView(boolean mirror) {
        holder.rootLayout.setScaleX(mirror ? -1 : 1);
        holder.rootLayout.setScaleY(1);
        holder.rootLayout.setTranslationX(0);
    }

    /**
     * Unlike updateShowAd, this always pushes the state to the panel, and it does not touch adView
     * visibility or the layout watcher.
     */
    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
        panel.updateState(showAd, showVoice, itemCount);
    }

    /**
     * Does nothing while slot 0 is empty; each call adds another PanelLayoutListener.
     */
    public void awaitFirstLayout() {
        View firstButton = holder.speedButtons[0];
        if (firstButton == null)
            return;
        ViewTreeObserver observer = firstButton.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new PanelLayoutListener(this));
    }

    /**
     * Replaces the first count slots with new views; holder.speedButtons must have at least count
     * slots.
     */
    public void allocateItems(int count) {
        if (count == 0)
            return;
        for (int i = 0; i < count; ++i) {
            holder.speedButtons[i] = new BlinkIndicatorView(context);
        }
    }

    /**
     * While overlayShown is set, the rebuild methods hide the button container, until
     * hideOverlayPanel clears the flag.
     */
    public void showOverlay(String message, View.OnClickListener listener) {
        panel.showOverlay(message, listener);
        overlayShown = true;
    }

    public void bindData(boolean buttonsShown, AppSettings settings) {
        panel.bindSettings(buttonsShown, settings);
    }

    /**
     * INVISIBLE keeps the image's space in the layout, unlike GONE.
     */
    public void setHeaderVisible(boolean visible) {
        panel.holder.hudImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Acts only on a real change. The watcher is registered before the flag changes, ahead of the
     * ad view's next layout pass.
     */
    public void updateShowAd(boolean visible) {
        if (showAd == visible)
            return;
        watchPanelLayout();
        this.showAd = visible;
        updateVisibility();
        if (null != holder.chart)
            holder.chart.updateChart();
    }

    /**
     * The state reaches the panel even while an overlay shows, but the voice button is then left
     * alone; hideOverlayPanel restores it.
     */
    public void setShowVoice(boolean visible) {
        if (visible == showVoice)
            return;
        showVoice = visible;
        panel.updateState(showAd, visible, itemCount);
        if (null != holder.overlayPanel)
            return;
        panel.holder.voiceButton.setVisibility(showVoice ? View.VISIBLE : View.GONE);
    }

    /**
     * Drops the ad view through the panel and reports showAd as false, keeping the voice flag and
     * item count.
     */
    public void reset() {
        panel.removeAdView();
        showAd = false;
        panel.updateState(false, showVoice, itemCount);
    }

    public void clearItems() {
        holder.buttonContainer.removeAllViews();
    }

    /**
     * Acts only when a chart is open; afterwards the button container is set VISIBLE.
     */
    public void closeChart() {
        if (holder.chart != null) {
            holder.chart.removeAllViews();
            panel.closeChart(showVoice);
            holder.chart = null;
            holder.buttonContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the buttons placed by rebuildColumns: one fills the container, two stack, and more
     * form two columns.
     */
    public void layoutPortraitGrid() {
        if (layingOut)
            return;
        LinearLayout.LayoutParams layoutParams;
        if (itemCount <= 0)
            return;
        layingOut = true;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringConstants.strings[196]);
        wm.getDefaultDisplay().getRealMetrics(dm);
        float density = dm.density * 2;
        // total is the row count, ceil(n/2); cellSize, the smaller of the row height and half the
        // width, sets the text size.
        int total = (itemCount + 1) / 2;
        int w = holder.buttonContainer.getHeight() / total;
        int h = holder.buttonContainer.getWidth() / 2;
        int cellSize = Math.min(w, h);
        int textSize = (int) (cellSize / density);
        if (1 == itemCount) {
            BlinkIndicatorView button = holder.speedButtons[0];
            layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.width = holder.buttonContainer.getWidth() - Dimens.spacingS * 2;
            layoutParams.height = holder.buttonContainer.getHeight() - Dimens.spacingS;
            button.setLayoutParams(layoutParams);
            button.setTextSize(textSize);
        } else if (2 == itemCount) {
            // Two items stack: each is half the height minus spacingS tall and the width minus two
            // spacingS wide.
            w = holder.buttonContainer.getHeight() / 2 - Dimens.spacingS;
            h = holder.buttonContainer.getWidth() - Dimens.spacingS * 2;
            BlinkIndicatorView button = holder.speedButtons[0];
            layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.width = h;
            layoutParams.height = w;
            layoutParams.setMargins(0, 0, 0, Dimens.spacingS);
            button.setLayoutParams(layoutParams);
            button.setTextSize(textSize);
            button = holder.speedButtons[1];
            layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.width = h;
            layoutParams.height = w;
            layoutParams.setMargins(0, 0, 0, Dimens.spacingS);
            button.setLayoutParams(layoutParams);
            button.setTextSize(textSize);
        } else {
            // For example, 4 items in an 800-wide, 1000-tall container with spacingS 10 get height
            // 1000/2 - 10 = 490 and width (800 - 10)/2 = 395.
            w = holder.buttonContainer.getHeight() / ((itemCount + 1) / 2) - Dimens.spacingS;
            h = holder.buttonContainer.getWidth() - Dimens.spacingS;
            cellSize = h / 2;
            for (int i = 0; i < itemCount; ++i) {
                BlinkIndicatorView button = holder.speedButtons[i];
                layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = w;
                // Buttons from index ceil(n/2) on sit in the right column built by rebuildColumns,
                // so they get spacingS on the left.
                layoutParams.setMargins(i < (itemCount + 1) / 2 || itemCount <= 2 ? 0 : Dimens.spacingS, 0, 0, 0);
                button.setLayoutParams(layoutParams);
                button.setTextSize(textSize);
            }
            // with an odd count the middle item spans the full width
            if (1 == (itemCount & 1)) {
                // Index n/2 is the last left-column button and sits alone in the final row; for
                // example, with 5 items it is button 2.
                BlinkIndicatorView button = holder.speedButtons[itemCount / 2];
                layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.width = holder.buttonContainer.getWidth();
                layoutParams.height = w;
                layoutParams.setMargins(0, 0, 0, 0);
                button.setLayoutParams(layoutParams);
                button.setTextSize(textSize);
            }
        }
        layingOut = false;
    }

    /**
     * Uses the same landscape && !useMap test as rebuildLayout, so sizing matches the arrangement
     * that was built.
     */
    public void relayout() {
        if (landscape && !useMap)
            layoutLandscapeGrid();
        else
            layoutPortraitGrid();
    }

    public void rebuildLayout(Context context, int count, boolean firstLayout) {
        if (!landscape || useMap)
            rebuildColumns(context, count, firstLayout);
        else
            rebuildRows(context, count, firstLayout);
    }

    /**
     * Also releases the layingOut guard, then sets adView visibility from showAd and passes the
     * flags to the panel.
     */
    public void updateVisibility() {
        layingOut = false;
        if (holder.adView != null)
            holder.adView.setVisibility(showAd ? View.VISIBLE : View.GONE);

        panel.updateState(showAd, showVoice, itemCount);
    }

    /**
     * Replaces holder and watches the new ad view's layout.
     */
    public ViewHolder createView(boolean showStartStop) {
        holder = panel.createHolder(showStartStop, showVoice, showAd);
        watchPanelLayout();
        return holder;
    }

    /**
     * Only stores the flag and forwards it; the buttons are neither rebuilt nor resized here.
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        panel.applyState(landscape, showAd, showVoice);
    }

    protected void showChart() {
        panel.showChart(context, itemClickListener, blinkListener, landscape, showAd, showVoice);
    }
}
