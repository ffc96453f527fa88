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
 * colours switch as values cross lowerLimit and upperLimit.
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
        float indicatorSize = (indicatorView.getHeight() / ratio);
        float speedSize = (troncVitesseView.getHeight() / ratio);
        float smallerSize = (indicatorSize > speedSize) ? speedSize : indicatorSize;

        troncVitesseView.setTextSize(speedSize);
        indicatorView.setTextSize(smallerSize);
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
     * Height is cut into 12 units in landscape (speed text takes 6) or 8 otherwise (takes 3); e.g.
     * 800 px in portrait gives 100 px units and a 300 px view. Integer division drops the remainder.
     */
    protected void adjustHeight(ChartView chartView) {
        ViewGroup.LayoutParams params = troncVitesseView.getLayoutParams();
        int unit = getHeight();
        unit = unit / (landscape?12:8);
        params.height = unit * (landscape?6:3);
        troncVitesseView.setLayoutParams(params);
        troncVitesseView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWatcherTwo(chartView));
    }

    protected void refreshBoutonColor() {
        this.setDisplayBoutonCouleur(currentSpeed);
    }


    /**
     * When useMiles is true distance is divided by 1.60934 and the miles unit is shown, e.g.
     * 16.0934 becomes 10.00; the format uses the default locale's decimal separator.
     */
    protected void updateDistanceText() {
        subtitleView.setText(String.format(StringConstants.strings[6], getContext().getResources().getString(R.string.DistanceParcourue), distance / (useMiles ? 1.60934 : 1.0), useMiles ? StringConstants.strings[4] : StringConstants.strings[3]));
    }

    /**
     * Builds the outer distance container (distanceContainer) with an inner row (distanceTextRow)
     * holding the distance text (subtitleView); the landscape and portrait layouts re-orient these.
     */
    protected LinearLayout createDistanceLayout(Context context) {
        final int sdk = Build.VERSION.SDK_INT;
        Resources res = context.getResources();
        // getColor with a theme exists only from API 23; older versions use the single-argument
        // form.
        final int textColor = sdk >= Build.VERSION_CODES.M ? res.getColor(android.R.color.white, null)
                : res.getColor(android.R.color.white);

        LinearLayout distanceLayout = new LinearLayout(context);
        distanceLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        distanceLayout.setId(R.id.llDistance);
        distanceContainer = distanceLayout;

        LinearLayout distanceRow = new LinearLayout(context);
        distanceRow.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        distanceRow.setGravity(Gravity.CENTER);
        distanceLayout.addView(distanceRow);
        distanceTextRow = distanceRow;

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

        return distanceLayout;
    }

    /**
     * In HUD mode the bar fills the parent; otherwise its zero height is stretched between the
     * vitesse view and the ad or the parent bottom, taking the space left there.
     */
    protected void configureLayout(Context context, boolean bannerAd, boolean hud) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, hud ? RelativeLayout.LayoutParams.MATCH_PARENT : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (hud) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else  {
            params.addRule(RelativeLayout.BELOW, R.id.vitesse);
            if (bannerAd) {
                params.addRule(RelativeLayout.ABOVE, R.id.ad_view);
            } else
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        this.setLayoutParams(params);
        this.setId(R.id.tronconbar);
        final int sdk = Build.VERSION.SDK_INT;
        this.setBackgroundColor(sdk >= Build.VERSION_CODES.M ? context.getResources().getColor(android.R.color.black, null) : context.getResources().getColor(android.R.color.black));
        // Must run last, since setView removes all children and rebuilds them.
        setView(context);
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
        TextView view = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        view.setLayoutParams(params);
        final int sdk = Build.VERSION.SDK_INT;
        Resources res = context.getResources();
        view.setTextColor(sdk >= Build.VERSION_CODES.M ? res.getColor(android.R.color.black, null) : res.getColor(android.R.color.black));
        view.setGravity(Gravity.CENTER);
        view.setId(R.id.tronconVitesse);
        return view;
    }

    /**
     * Stores the landscape flag that adjustHeight reads, before the global-layout listener can fire.
     */
    protected void applyOrientation(ChartView chartView, boolean landscape) {
        this.landscape = landscape;
        ViewTreeObserver observer = this.getViewTreeObserver();
        GlobalLayoutNotifier listener = new GlobalLayoutNotifier(chartView);
        observer.addOnGlobalLayoutListener(listener);
    }

    /**
     * 12×12 grid: distance column 3 units wide at the right, speed text 6 units tall left of it
     * with one-unit side margins, indicator below down to the bottom. E.g. 1200×600 px gives
     * 100×50 px units. Needs a measured view; at size zero every unit is 0.
     */
    protected void layoutLandscape() {

        final int unitHeight = getHeight() / 12;
        final int unitWidth = getWidth() / 12;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(unitWidth * 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, unitHeight, 0, 0);
        distanceContainer.setLayoutParams(params);
        distanceContainer.setOrientation(LinearLayout.VERTICAL);
        distanceTextRow.setOrientation(LinearLayout.VERTICAL);
        distanceTextRow.setGravity(Gravity.CENTER_HORIZONTAL);


        params = new RelativeLayout.LayoutParams(0, unitHeight * 6);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.LEFT_OF, R.id.llDistance);
        params.setMargins(unitWidth, spacing, unitWidth, 0);
        troncVitesseView.setLayoutParams(params);


        params = new RelativeLayout.LayoutParams(0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.BELOW, R.id.tronconVitesse);
        params.addRule(RelativeLayout.LEFT_OF, R.id.llDistance);
        params.setMargins(unitWidth, spacing, unitWidth, spacing);
        indicatorView.setLayoutParams(params);

    }

    /**
     * 8×8 grid: distance row across the top, speed text 6×3 units below it, indicator 6 units wide
     * down to the bottom.
     */
    protected void layoutPortrait() {

        final int unitHeight = getHeight() / 8;
        final int unitWidth = getWidth() / 8;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        distanceContainer.setLayoutParams(params);
        distanceContainer.setOrientation(LinearLayout.HORIZONTAL);
        distanceTextRow.setOrientation(LinearLayout.HORIZONTAL);


        params = new RelativeLayout.LayoutParams(unitWidth*6, unitHeight * 3);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.BELOW, R.id.llDistance);
        params.setMargins(unitWidth, spacing, 0, 0);
        troncVitesseView.setLayoutParams(params);


        params = new RelativeLayout.LayoutParams(unitWidth*6, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.BELOW, R.id.tronconVitesse);
        params.setMargins(unitWidth, spacing, 0, spacing);
        indicatorView.setLayoutParams(params);

    }

    /**
     * Acts only when the mode changes. Any blink timer is stopped first and only modes 2 and 4
     * restart it. Mode 4 is stored as 2, so a later setMode(2) does nothing. Any other value uses
     * grayColor.
     */
    public void setMode(ChartView chartView, int mode) {
        if (currentMode != mode) {
            cancelTimer();
            currentMode = mode;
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
                    currentMode = 2;
                    currentColor = redColor;
                    setTimer(chartView);
                    break;
                default:
                    currentColor = grayColor;
                    break;
            }
            indicatorView.setType(currentMode);
            clickListener.onItemClick(troncVitesseView, currentColor);
        }
    }

    /**
     * A speed of -1 keeps the button colour. The section text and colour refresh only when sectionSpeed
     * changes, while the distance text is redrawn on every call.
     */
    protected void update(ChartView chartView, int speed, int sectionSpeed, float distance) {

        this.distance = distance;
        if ((speed != currentSpeed) && (speed != -1)) {
            currentSpeed = speed;
            refreshBoutonColor();
        }
        if (this.sectionSpeed != sectionSpeed) {
            this.sectionSpeed = sectionSpeed;
            troncVitesseView.setText(String.format("%d", sectionSpeed));
            setDisplayTronconCouleur(chartView);
        }
        updateDistanceText();
    }

    /**
     * speed is the lower threshold, also shown in the indicator, limit the upper one; useMiles
     * selects miles.
     */
    protected void setLimits(int speed, int limit, boolean useMiles) {
        indicatorView.setText(Integer.toString(speed));
        lowerLimit = speed;
        upperLimit = limit;
        this.useMiles = useMiles;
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
     * Three bands: above upperLimit gives type 2, at or below lowerLimit type 1, in between type 3.
     * With min 80 and max 90, 95→2, 80→1, 85→3. The flags mark the current band, so the type is
     * set only on a band change. A negative speed or upperLimit leaves it unchanged.
     */
    protected void setDisplayBoutonCouleur(int speed) {
        if ((speed >= 0) && (upperLimit >= 0)) {
            final boolean overLimit = (speed > upperLimit);
            if (overLimit) {
                if (speedAbove != overLimit) {
                    speedAbove = true;
                    speedBetween = false;
                    speedBelow = false;
                    indicatorView.setType(2);
                }
            } else {
                final boolean overSpeed = (speed > lowerLimit);
                if (!overSpeed) {
                    if (!speedBelow) {
                        speedBelow = true;
                        speedAbove = false;
                        speedBetween = false;
                        indicatorView.setType(1);
                    }
                } else {
                    if (speedBetween != overSpeed) {
                        speedBetween = true;
                        speedAbove = false;
                        speedBelow = false;
                        indicatorView.setType(3);
                    }
                }
            }
        }
    }

    /**
     * Same bands as the button colour, using sectionSpeed and mapping to setMode 2, 1 and 3 with their
     * own flags.
     */
    protected void setDisplayTronconCouleur(ChartView chartView) {
        if ((sectionSpeed >= 0) && (upperLimit >= 0)) {
            final boolean overLimit = (sectionSpeed > upperLimit);
            if (overLimit) {
                if (sectionAbove != overLimit) {
                    sectionAbove = true;
                    sectionBetween = false;
                    sectionBelow = false;
                    setMode(chartView, 2);
                }
            } else {
                final boolean overSpeed = (sectionSpeed > lowerLimit);
                if (!overSpeed) {
                    if (!sectionBelow) {
                        sectionBelow = true;
                        sectionAbove = false;
                        sectionBetween = false;
                        setMode(chartView, 1);
                    }
                } else {
                    if (sectionBetween != overSpeed) {
                        sectionBetween = true;
                        sectionAbove = false;
                        sectionBelow = false;
                        setMode(chartView, 3);
                    }
                }
            }
        }
    }

    /**
     * Children are built before removeAllViews; the distance layout call also replaces
     * distanceContainer, distanceTextRow and subtitleView, so old references are dropped.
     */
    protected void setView(Context context) {
        LinearLayout distanceLayout = createDistanceLayout(context);
        TextView speedView = createTroncVitesseView(context);
        BlinkIndicatorView indicator = createIndicator(context);
        removeAllViews();
        this.addView(distanceLayout);
        troncVitesseView = speedView;
        this.addView(troncVitesseView);
        indicatorView = indicator;
        this.addView(indicatorView);
    }

    /**
     * True selects miles and the Mi label; the distance text is redrawn at once.
     */
    protected void setbKmh(boolean miles) {
        useMiles = miles;
        updateDistanceText();
    }
    /**
     * The band flags are not cleared, so type 4 stays until the speed moves into a different band.
     */
    public void flash() {
        indicatorView.setType(4);
    }

}
