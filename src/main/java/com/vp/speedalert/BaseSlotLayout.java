package com.vp.speedalert;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

/*
 *********************************************************************************
 *
 * BaseSlotLayout
 *
 *********************************************************************************
*/
public class BaseSlotLayout extends RelativeLayout
{
    /**
     * Shared state for slot subclasses; this class only sets the defaults. Speed and limit fields
     * start at -1, and flags start false except useMiles, which is true. The timer stays null
     * until a subclass creates one.
     */
    protected int greenColor;
    protected int grayColor;
    protected int currentColor;
    protected int redColor;
    protected int currentSpeed = -1;
    protected int sectionSpeed = -1;
    protected int lowerLimit = -1;
    protected int upperLimit = -1;
    protected int orangeColor;
    protected int whiteColor;
    protected int blinkCount;
    protected int spacing;
    protected int currentMode;
    protected float distance = 0.0f;
    protected boolean speedAbove = false;
    protected boolean speedBelow = false;
    protected boolean speedBetween = false;
    protected boolean sectionAbove = false;
    protected boolean sectionBelow = false;
    protected boolean sectionBetween = false;
    protected Timer timer = null;
    protected ItemClickListener clickListener;
    protected OnBlinkClickListener blinkListener;
    protected TextView troncVitesseView;
    protected TextView subtitleView;
    protected BlinkIndicatorView indicatorView;
    protected boolean useMiles = true;
    protected boolean landscape = false;
    protected LinearLayout distanceContainer;
    protected LinearLayout distanceTextRow;

    public BaseSlotLayout(Context context)
    {
        super(context);
    }
}
