/*
 * Builds a TextView label for a LinearLayout parent. Every constructor funnels into the
 * eight-argument one, which sets the margins, text, optional id, text appearance, color and
 * optional click listener in that order.
 */
package com.vp.speedalert;

import static com.vp.speedalert.Dimens.spacingM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class LabelView2 extends TextView {


    public LabelView2(Context ctx, Resources res, int txtId, boolean grand, boolean highlighted) {
        this(ctx, res, txtId, grand, highlighted, null);
    }

    public LabelView2(Context ctx, Resources res, int txtId, boolean grand, boolean highlighted, OnClickListener clickListener) {
        // A text id of 0 gives null text instead of a resource lookup.
        this(ctx, txtId == 0 ? null : res.getString(txtId), grand, highlighted, clickListener, false, 0, 0);


    }

    // Here space is a top margin in pixels, and 0 or less leaves the margins at their defaults.
    public LabelView2(Context ctx, String txt, boolean grand, boolean highlighted, int space) {
        this(ctx, txt, grand, highlighted, null, false, space, 0);
    }

    // A viewId of 0 keeps the default id, and a null clickListener attaches nothing.
    public LabelView2(Context ctx, String txt, boolean grand, boolean highlighted, OnClickListener clickListener, boolean bottomSpace, int topSpace, int viewId) {
        super(ctx);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (bottomSpace) {
            // spacingM becomes the bottom margin only.
            params.setMargins(0, 0, 0, spacingM);
        }
        // setMargins replaces all four margins, so when both options are given the bottom spacing
        // is lost and only the top margin topSpace remains.
        if (topSpace > 0) {
            params.setMargins(0, topSpace, 0, 0);
        }
        setLayoutParams(params);
        setText(txt);
        if (viewId != 0) setId(viewId);
        if (grand) {
            // With grand alone, the text is Medium and the color stays black.
            setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
        }
        int color = Color.BLACK;
        // Applied after grand, so Large overrides Medium. Only highlighted labels get the primary
        // color.
        if (highlighted) {
            setTextAppearance(ctx, android.R.style.TextAppearance_Large);
            color = Colors.colorPrimary;
        }
        setTextColor(color);
        if (clickListener != null) {
            setOnClickListener(clickListener);
        }
    }



    // Here a boolean space means bottom spacing, unlike the int overload, where it is a top
    // margin.
    public LabelView2(Context ctx, String txt, boolean grand, boolean highlighted, boolean space) {
        this(ctx, txt, grand, highlighted, null, space, 0, 0);
    }


    public LabelView2(Context context, String txt, boolean grand, boolean highlighted, boolean bottomSpace, int viewId) {
        this(context, txt, grand, highlighted, null, bottomSpace, 0, viewId);

    }


}
