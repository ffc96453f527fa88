/*
 * Holds references to the main screen's views. Its fields are package-private and stay null until
 * assigned, so code in this package must fill them before use.
 */
package com.vp.speedalert;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Plain holder of view references. speedButtons is fixed at 10 slots, all null until assigned.
 */
public class ViewHolder {
    /**
     * Only the array reference is final; each of the 10 slots can still be replaced.
     */
    final BlinkIndicatorView[] speedButtons = new BlinkIndicatorView[10];
    AdView adView;
    ImageView hudImage;
    ImageView settingsIcon;
    RelativeLayout voiceButton;
    LinearLayout valueRow;
    LinearLayout buttonContainer;
    TextView secondaryLabel;
    TextView primaryLabel;
    RelativeLayout rootLayout;

    RelativeLayout vitesseLayout;
    RelativeLayout gaugeArea;
    RelativeLayout mainContent;
    RelativeLayout overlayPanel;
    ImageView hundredsDigit;
    ImageView unitsDigit;
    ImageView tensDigit;
    TextView statusText;
    TextView unitText;
    TextView startButton;
    ImageView voiceIconView;
    ImageView extraButton;
    RecordIndicatorView recordView;
    ProgressBar speakProgress;
    ChartView chart;
}
