package com.vp.speedalert;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import widgets.GaugeView;

/**
 * Plain holder of view references. blinkers is fixed at 10 slots, all null until assigned.
 */
public class ViewHolder {
    final BlinkIndicatorView[] blinkers = new BlinkIndicatorView[10];
GaugeView gauge;
    ImageView arrowUp;
    ImageView arrowDown;
    RelativeLayout rowBottom;
    LinearLayout rowLayout;
    LinearLayout panel;
    TextView subtitleText;
    TextView titleText;
    RelativeLayout root;

    RelativeLayout panelLeft;
    RelativeLayout panelRight;
    RelativeLayout panelCenter;
    RelativeLayout panelBottom;
    ImageView iconLeft;
    ImageView iconRight;
    ImageView flagIcon;
    TextView valueText;
    TextView unitText;
    TextView infoText;
    ImageView stateIcon;
    ImageView bulletIcon;
    RecordIndicatorView indicator;
    ProgressBar progressBar;
    ChartView chart;
}
