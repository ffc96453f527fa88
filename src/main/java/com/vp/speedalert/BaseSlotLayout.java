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
     * Shared state for slot subclasses; this class only sets the defaults. Index fields start at
     * -1, and flags start false except animate, which is true. The timer stays null until a
     * subclass creates one.
     */
    protected int greenColor;
    protected int grayColor;
    protected int currentColor;
    protected int redColor;
    protected int startIndex = -1;
    protected int endIndex = -1;
    protected int minIndex = -1;
    protected int maxIndex = -1;
    protected int orangeColor;
    protected int whiteColor;
    protected int blinkCount;
    protected int count;
    protected int index;
    protected float progress = 0.0f;
    protected boolean pressed = false;
    protected boolean active = false;
    protected boolean running = false;
    protected boolean visible = false;
    protected boolean enabled = false;
    protected boolean selected = false;
    protected Timer timer = null;
    protected ItemClickListener clickListener;
    protected OnBlinkClickListener blinkListener;
    protected TextView troncVitesseView;
    protected TextView subtitleView;
    protected BlinkIndicatorView indicatorView;
    protected boolean animate = true;
    protected boolean locked = false;
    protected LinearLayout topRow;
    protected LinearLayout bottomRow;

    public BaseSlotLayout(Context context)
    {
        super(context);
    }
}
