/*
 * White panel holding a title, an ok button, up and down arrows and a scroll view. Each arrow
 * pages the scroll view and is shown only while there is content to scroll toward in its
 * direction. Arrow visibility is recomputed after each page scroll, on every scroll change and in
 * onLayoutDone. onLayoutDone also removes the given layout listener and sets both arrows to the
 * panel's width.
 */
package com.vp.speedalert;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class ScrollButtonsLayout extends InfoPanelLayout implements LayoutObserverRegistrar {
    public ScrollButtonsLayout(Context context) {
        super(context);

        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        AppUtils.setBackgroundColorRes(context, this, android.R.color.white);
        this.addView(new NewTitleView(context));
        this.addView(new CancelButton2(context));

        // upArrow, downArrow and scrollView are inherited fields, and they must be assigned here
        // before the listeners below use them.
        this.upArrow = new ScrollArrowView(context, true);
        this.addView(this.upArrow);

        this.downArrow = new ScrollArrowView(context, false);
        this.addView(this.downArrow);

        this.scrollView = new InfoScrollView(context);
        this.addView(this.scrollView);

        this.upArrow.setOnClickListener(view -> this.scrollUp(view));
        this.downArrow.setOnClickListener(view -> this.scrollDown(view));

        this.upArrow.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));

        // Every scroll change, including one from touch, recomputes which arrows are shown.
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> this.updateArrowVisibility());
    }

    private void scrollUp(View view) {
        this.scrollPage(View.FOCUS_UP);
    }

    private void scrollDown(View view) {
        this.scrollPage(View.FOCUS_DOWN);
    }

    @Override
    public void onLayoutDone(ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);

        // The width is read after layout, so both arrows take the panel's measured width rather
        // than a width of zero.
        int width = this.getWidth();
        this.upArrow.setWidth(width);
        this.downArrow.setWidth(width);
        this.updateArrowVisibility();
    }

    public void scrollPage(int direction) {
        // pageScroll moves the scroll view by about one visible height in the given direction.
        this.scrollView.pageScroll(direction);
        this.updateArrowVisibility();
    }

    /**
     * Needs at least one child in the scroll view. The up arrow hides at scrollY 0. The down arrow
     * hides once nothing is left below: for example, content bottom 900, height 600 and scrollY 300
     * give 0.
     */
    public void updateArrowVisibility() {
        int scrollY = this.scrollView.getScrollY();
        this.upArrow.setVisibility(scrollY <= 0 ? View.INVISIBLE : View.VISIBLE);

        View scrollContent = this.scrollView.getChildAt(this.scrollView.getChildCount() - 1);

        int visibilityValue = View.VISIBLE;
        boolean atEnd = (scrollContent.getBottom() - (this.scrollView.getHeight() + scrollY)) <= 0;
        if (atEnd) visibilityValue = View.INVISIBLE;

        this.downArrow.setVisibility(visibilityValue);
    }
}
