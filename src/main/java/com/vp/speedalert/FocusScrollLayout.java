package com.vp.speedalert;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * FocusScrollLayout
 *
 *********************************************************************************
*/
public class FocusScrollLayout extends RelativeLayout implements LayoutObserverRegistrar
{
	private final LayoutViews views;
	private final MainScreen callbacks;
	private View openSection;

	public FocusScrollLayout(Context context, boolean recognitionAvailable, MainScreen callbacks_)
	{
		super(context);
		openSection = null;
		views = new LayoutViews();
		callbacks = callbacks_;

		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		setBackgroundColor(Color.WHITE);

		HeaderLayout header = new HeaderLayout(context);
		addView(header);

		ScrollPanel scrollPanel = new ScrollPanel(context, recognitionAvailable, views, this::toggleSelection);
		addView(scrollPanel);
	}

	// Scrolls so that the expanded section is visible
	@Override
	public void onLayoutDone(ViewTreeObserver.OnGlobalLayoutListener layoutListener)
	{
		// The listener runs once, on the layout pass after the toggle. With no section open there
		// is nothing to scroll.
		AppUtils.removeLayoutListener(views.mainScroll, layoutListener);
		if (openSection == null)
		{
			return;
		}
		ScrollView scrollView = (ScrollView)findViewById(R.id.sc1);
		int scrollViewHeight = scrollView.getHeight();
		int scrollY = scrollView.getScrollY();
		int childTop = openSection.getTop();
		int childBottom = openSection.getBottom();
		int childHeight = openSection.getHeight();

		// Scrolls only when the open section lies partly outside the visible window.
		if (childTop < scrollY || childBottom > scrollY + scrollViewHeight)
		{
			if (childHeight > scrollViewHeight)
			{
				scrollView.setScrollY(childTop);
			}
			else
			{
				scrollView.setScrollY(childBottom - childHeight);
			}
		}
	}

	/**
	 * Opens the section holding the clicked view and closes all others. Clicking the open section
	 * again closes it, leaving none open.
	 */
	public void toggleSelection(View view)
	{
		callbacks.sendUpdate();

		// The clicked view's parent is the section row that the loop compares against.
		View itemLayout = (View)view.getParent();

		int childCount = views.sectionList.getChildCount();
		View newVisible = null;
		for (int viewIndex = 0; viewIndex < childCount; viewIndex++)
		{
			View child = views.sectionList.getChildAt(viewIndex);
			// Children of sectionList that are not LinearLayouts are left untouched.
			if (!(child instanceof LinearLayout))
			{
				continue;
			}
			LinearLayout layout = (LinearLayout)child;
			int newVisibility = 0;
			if (layout == itemLayout)
			{
				if ((openSection == null) || (openSection != itemLayout))
				{
					newVisibility = 1;
				}
			}
			if (newVisibility != 0)
			{
				newVisible = itemLayout;
			}
			// Child 0 of each section stays visible; every later child is shown or hidden.
			for (int j = 1; j < layout.getChildCount(); j++)
			{
				layout.getChildAt(j).setVisibility(newVisibility != 0 ? View.VISIBLE : View.GONE);
			}
		}
		openSection = newVisible;
		ViewTreeObserver obs = views.mainScroll.getViewTreeObserver();
		ScrollLayoutListener scrollLayoutListener = new ScrollLayoutListener(this);
		// Each toggle adds a new listener; onLayoutDone removes it when it first runs.
		obs.addOnGlobalLayoutListener(scrollLayoutListener);
	}

	public LayoutViews getViews()
	{
		return views;
	}

}
