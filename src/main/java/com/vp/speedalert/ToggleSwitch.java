/*
 * Switch styled with R.style.sw, placed at the right edge of a RelativeLayout parent and centered
 * vertically, with an optional id and optional click and checked-change listeners.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class ToggleSwitch extends Switch {

    public ToggleSwitch(Context context, int id, int left) {
        // Null listeners are skipped by the longer constructor, so the Switch keeps its default
        // behaviour.
        this(context, id, left, null, null);
    }

    public ToggleSwitch(Context context, int id, int left,
                        View.OnClickListener clickListener,
                        CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        // The style is applied by wrapping the context in a ContextThemeWrapper, because the
        // Switch reads its attributes while its constructor runs.
        super(new ContextThemeWrapper(context, R.style.sw));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // left is the caller's left margin; the right margin comes from AppUtils.dpToPx(context,
        // 10), and top and bottom are 0.
        layoutParams.setMargins(left, 0, AppUtils.dpToPx(context, 10), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.setLayoutParams(layoutParams);
        // An id of 0 means no id is set, so the view keeps View.NO_ID.
        if (id != 0) {
            this.setId(id);
        }
        if (clickListener != null) {
            this.setOnClickListener(clickListener);
        }
        if (checkedChangeListener != null) {
            this.setOnCheckedChangeListener(checkedChangeListener);
        }
    }
}
