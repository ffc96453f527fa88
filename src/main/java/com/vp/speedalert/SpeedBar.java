package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

import vp.com.vit80.R;

/**
 * Black bar showing a section speed number, a blinking indicator and the travelled distance;
 * colours switch as values cross minIndex and maxIndex.
 */
public class SpeedBar extends BaseSlotLayout {

    public SpeedBar(Context context) {
        super(context);
    }

    /**
     * Divides pixel heights by density × 1.5 to get text sizes, e.g. a 300 px view at density 2
     * gets size 100. The indicator uses the smaller of both heights, so it is never larger than
     * the speed text.
     */
    protected void resizeText(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringConstants.strings[196])).getDefaultDisplay().getRealMetrics(metrics);

        float ratio = metrics.density * 1.5f;
        float sizeA = (indicatorView.getHeight() / ratio);
        float sizeB = (troncVitesseView.getHeight() / ratio);
        float sizex = (sizeA > sizeB) ? sizeB : sizeA;

        troncVitesseView.setTextSize(sizeB);
        indicatorView.setTextSize(sizex);
    }

    /**
     * Does nothing without a timer. Nulling is required because a cancelled Timer cannot schedule
     * again, so setTimer must create a new one.
     */
    protected void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Height is cut into 12 units when locked (speed text takes 6) or 8 otherwise (takes 3); e.g.
     * 800 px unlocked gives 100 px units and a 300 px view. Integer division drops the remainder.
     */
    protected void adjustHeight(ChartView chartView) {
        ViewGroup.LayoutParams busy = troncVitesseView.getLayoutParams();
        int points = getHeight();
        points = points / (locked?12:8);
        busy.height = points * (locked?6:3);
        troncVitesseView.setLayoutParams(busy);
        troncVitesseView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWatcherTwo(chartView));
    }

    protected void refreshBoutonColor() {
        this.setDisplayBoutonCouleur(startIndex);
    }


    /**
     * When animate is true progress is divided by 1.60934 and the miles unit is shown, e.g.
     * 16.0934 becomes 10.00; the format uses the default locale's decimal separator.
     */
    protected void updateDistanceText() {
        subtitleView.setText(String.format(StringConstants.strings[6], getContext().getResources().getString(R.string.DistanceParcourue), progress / (animate ? 1.60934 : 1.0), animate ? StringConstants.strings[4] : StringConstants.strings[3]));
    }

    /**
     * Builds the outer distance container (topRow) with an inner row (bottomRow) holding the
     * distance text (subtitleView); the landscape and portrait layouts re-orient these.
     */
    protected LinearLayout createDistanceLayout(Context context) {
        final int sdk = Build.VERSION.SDK_INT;
        Resources res = context.getResources();
        // getColor with a theme exists only from API 23; older versions use the single-argument
        // form.
        final int textColor = sdk >= Build.VERSION_CODES.M ? res.getColor(android.R.color.white, null)
                : res.getColor(android.R.color.white);

        LinearLayout troncDistView2 = new LinearLayout(context);
        troncDistView2.setGravity(Gravity.CENTER_HORIZONTAL);
        troncDistView2.setId(R.id.llDistance);
        topRow = troncDistView2;

        LinearLayout distanceRow = new LinearLayout(context);
        distanceRow.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        distanceRow.setGravity(Gravity.CENTER);
        troncDistView2.addView(distanceRow);
        bottomRow = distanceRow;

        TextView distanceView = new TextView(context);
        distanceView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (sdk >= Build.VERSION_CODES.M) {
            distanceView.setTextAppearance(android.R.style.TextAppearance_Large);
        } else {
            distanceView.setTextAppearance(context, android.R.style.TextAppearance_Large);
        }
        // After the appearance, which would replace it with the theme's text colour.
        distanceView.setTextColor(textColor);
        distanceView.setGravity(Gravity.CENTER);
        subtitleView = distanceView;
        distanceRow.addView(distanceView);

        return troncDistView2;
    }

    /**
     * In HUD mode the bar fills the parent; otherwise its zero height is stretched between the
     * vitesse view and the ad or the parent bottom, taking the space left there.
     */
    protected void configureLayout(Context tempContext, boolean bannerAd, boolean huddy) {
        RelativeLayout.LayoutParams tronconbar2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, huddy ? RelativeLayout.LayoutParams.MATCH_PARENT : 0);
        tronconbar2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (huddy) {
            tronconbar2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else  {
            tronconbar2.addRule(RelativeLayout.BELOW, R.id.vitesse);
            if (bannerAd) {
                tronconbar2.addRule(RelativeLayout.ABOVE, R.id.ad_view);
            } else
                tronconbar2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        this.setLayoutParams(tronconbar2);
        this.setId(R.id.tronconbar);
        final int sdk = Build.VERSION.SDK_INT;
        this.setBackgroundColor(sdk >= Build.VERSION_CODES.M ? tempContext.getResources().getColor(android.R.color.black, null) : tempContext.getResources().getColor(android.R.color.black));
        // Must run last, since setView removes all children and rebuilds them.
        setView(tempContext);
    }

    protected BlinkIndicatorView createIndicator(Context context) {
        BlinkIndicatorView indicator = new BlinkIndicatorView(context);
        indicator.setClignote(blinkListener);
        return indicator;
    }

    /**
     * Zero size here; layoutLandscape or layoutPortrait assigns real params once the bar has a
     * size.
     */
    protected TextView createTroncVitesseView(Context context) {
        TextView busy = new TextView(context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, 0);
        busy.setLayoutParams(lp2);
        final int sdk = Build.VERSION.SDK_INT;
        Resources res = context.getResources();
        busy.setTextColor(sdk >= Build.VERSION_CODES.M ? res.getColor(android.R.color.black, null) : res.getColor(android.R.color.black));
        busy.setGravity(Gravity.CENTER);
        busy.setId(R.id.tronconVitesse);
        return busy;
    }

    /**
     * Stores the locked flag that adjustHeight reads, before the global-layout listener can fire.
     */
    protected void applyOrientation(ChartView chartView, boolean locked2) {
        locked = locked2;
        ViewTreeObserver observer = this.getViewTreeObserver();
        GlobalLayoutNotifier vto = new GlobalLayoutNotifier(chartView);
        observer.addOnGlobalLayoutListener(vto);
    }

    /**
     * 12×12 grid: distance column 3 units wide at the right, speed text 6 units tall left of it
     * with one-unit side margins, indicator below down to the bottom. E.g. 1200×600 px gives
     * 100×50 px units. Needs a measured view; at size zero every unit is 0.
     */
    protected void layoutLandscape() {

        final int unitHeight = getHeight() / 12;
        final int unitWidth = getWidth() / 12;

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(unitWidth * 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.setMargins(0, unitHeight, 0, 0);
        topRow.setLayoutParams(lp2);
        topRow.setOrientation(LinearLayout.VERTICAL);
        bottomRow.setOrientation(LinearLayout.VERTICAL);
        bottomRow.setGravity(Gravity.CENTER_HORIZONTAL);


        lp2 = new RelativeLayout.LayoutParams(0, unitHeight * 6);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp2.addRule(RelativeLayout.LEFT_OF, R.id.llDistance);
        lp2.setMargins(unitWidth, count, unitWidth, 0);
        troncVitesseView.setLayoutParams(lp2);


        lp2 = new RelativeLayout.LayoutParams(0, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.BELOW, R.id.tronconVitesse);
        lp2.addRule(RelativeLayout.LEFT_OF, R.id.llDistance);
        lp2.setMargins(unitWidth, count, unitWidth, count);
        indicatorView.setLayoutParams(lp2);

    }

    /**
     * 8×8 grid: distance row across the top, speed text 6×3 units below it, indicator 6 units wide
     * down to the bottom.
     */
    protected void layoutPortrait() {

        final int unitHeight = getHeight() / 8;
        final int unitWidth = getWidth() / 8;

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topRow.setLayoutParams(lp2);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);


        lp2 = new RelativeLayout.LayoutParams(unitWidth*6, unitHeight * 3);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.BELOW, R.id.llDistance);
        lp2.setMargins(unitWidth, count, 0, 0);
        troncVitesseView.setLayoutParams(lp2);


        lp2 = new RelativeLayout.LayoutParams(unitWidth*6, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.BELOW, R.id.tronconVitesse);
        lp2.setMargins(unitWidth, count, 0, count);
        indicatorView.setLayoutParams(lp2);

    }

    /**
     * Acts only when the mode changes. Any blink timer is stopped first and only modes 2 and 4
     * restart it. Mode 4 is stored as 2, so a later setMode(2) does nothing. Any other value uses
     * grayColor.
     */
    public void setMode(ChartView chartView, int mode) {
        if (index != mode) {
            cancelTimer();
            index = mode;
            switch (mode) {
                case 1:
                    currentColor = greenColor;
                    break;
                case 2:
                    currentColor = redColor;
                    setTimer(chartView);
                    break;
                case 3:
                    currentColor = orangeColor;
                    break;
                case 4:
                    // mode 4 is shown with the style of mode 2
                    index = 2;
                    currentColor = redColor;
                    setTimer(chartView);
                    break;
                default:
                    currentColor = grayColor;
                    break;
            }
            indicatorView.setType(index);
            clickListener.onItemClick(troncVitesseView, currentColor);
        }
    }

    /**
     * An angle of -1 keeps the button colour. The section text and colour refresh only when count4
     * changes, while the distance text is redrawn on every call.
     */
    protected void update(ChartView chartView, int angle, int count4, float speed) {

        progress = speed;
        if ((angle != startIndex) && (angle != -1)) {
            startIndex = angle;
            refreshBoutonColor();
        }
        if (endIndex != count4) {
            endIndex = count4;
            troncVitesseView.setText(String.format("%d", count4));
            setDisplayTronconCouleur(chartView);
        }
        updateDistanceText();
    }

    /**
     * count is the lower threshold, also shown in the indicator, count2 the upper one; animate
     * selects miles.
     */
    protected void setLimits(int count, int count2, boolean animate) {
        indicatorView.setText(Integer.toString(count));
        minIndex = count;
        maxIndex = count2;
        this.animate = animate;
    }

    protected void setAbsBarVal(Placeholder value) {
        throw null;
    }

    /**
     * Fires every 150 ms from the start on the Timer's own thread; blinkCount restarts at 0 for each
     * new run.
     */
    protected void setTimer(ChartView chartView) {
        cancelTimer();
        blinkCount = 0;
        timer = new Timer();
        timer.schedule(new CallbackRunnable(chartView), 0, 150);
    }


    /**
     * Three bands: above maxIndex gives type 2, at or below minIndex type 1, in between type 3.
     * With min 80 and max 90, 95→2, 80→1, 85→3. The flags mark the current band, so the type is
     * set only on a band change. A negative angle or maxIndex leaves it unchanged.
     */
    protected void setDisplayBoutonCouleur(int angle) {
        if ((angle >= 0) && (maxIndex >= 0)) {
            final boolean bbcv = (angle > maxIndex);
            if (bbcv) {
                if (pressed != bbcv) {
                    pressed = true;
                    running = false;
                    active = false;
                    indicatorView.setType(2);
                }
            } else {
                final boolean bbcv2 = (angle > minIndex);
                if (!bbcv2) {
                    if (!active) {
                        active = true;
                        pressed = false;
                        running = false;
                        indicatorView.setType(1);
                    }
                } else {
                    if (running != bbcv2) {
                        running = true;
                        pressed = false;
                        active = false;
                        indicatorView.setType(3);
                    }
                }
            }
        }
    }

    /**
     * Same bands as the button colour, using endIndex and mapping to setMode 2, 1 and 3 with their
     * own flags.
     */
    protected void setDisplayTronconCouleur(ChartView chartView) {
        if ((endIndex >= 0) && (maxIndex >= 0)) {
            final boolean bbcv = (endIndex > maxIndex);
            if (bbcv) {
                if (visible != bbcv) {
                    visible = true;
                    selected = false;
                    enabled = false;
                    setMode(chartView, 2);
                }
            } else {
                final boolean bbcv2 = (endIndex > minIndex);
                if (!bbcv2) {
                    if (!enabled) {
                        enabled = true;
                        visible = false;
                        selected = false;
                        setMode(chartView, 1);
                    }
                } else {
                    if (selected != bbcv2) {
                        selected = true;
                        visible = false;
                        enabled = false;
                        setMode(chartView, 3);
                    }
                }
            }
        }
    }

    /**
     * Children are built before removeAllViews; the distance layout call also replaces topRow,
     * bottomRow and subtitleView, so old references are dropped.
     */
    protected void setView(Context context) {
        LinearLayout llParent = createDistanceLayout(context);
        TextView busy = createTroncVitesseView(context);
        BlinkIndicatorView glob = createIndicator(context);
        removeAllViews();
        this.addView(llParent);
        troncVitesseView = busy;
        this.addView(troncVitesseView);
        indicatorView = glob;
        this.addView(indicatorView);
    }

    /**
     * True selects miles and the Mi label; the distance text is redrawn at once.
     */
    protected void setbKmh(boolean aboolean) {
        animate = aboolean;
        updateDistanceText();
    }
    /**
     * The band flags are not cleared, so type 4 stays until the angle moves into a different band.
     */
    public void flash() {
        indicatorView.setType(4);
    }

}
