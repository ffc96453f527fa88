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


    public LabelView2(Context ctx, Resources res, int rez, boolean grand, boolean petit) {
        this(ctx, res, rez, grand, petit, null);
    }

    public LabelView2(Context ctx, Resources res, int txtId, boolean grand, boolean baseline, OnClickListener clickListnr) {
        // A resource id of 0 means no text, so null is set.
        this(ctx, txtId == 0 ? null : res.getString(txtId), grand, baseline, clickListnr, false, 0, 0);


    }

    // An int space gives a top margin; the boolean overload below gives a bottom margin instead.
    public LabelView2(Context ctx, String txt, boolean grand, boolean petit, int space) {
        this(ctx, txt, grand, petit, null, false, space, 0);
    }

    public LabelView2(Context ctx, String txt, boolean grand, boolean baseline, OnClickListener clickListener, boolean ajouteSpaceAux, int sp, int vId) {
        super(ctx);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (ajouteSpaceAux) {
            params.setMargins(0, 0, 0, spacingM);
        }
        // setMargins replaces all four margins, so when both options are given the bottom spacing
        // is lost and only the top margin sp remains.
        if (sp > 0) {
            params.setMargins(0, sp, 0, 0);
        }
        setLayoutParams(params);
        setText(txt);
        if (vId != 0) setId(vId);
        if (grand) {
            setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
        }
        int color = Color.BLACK;
        // Applied after grand, so Large overrides Medium. Only baseline labels get the primary
        // color.
        if (baseline) {
            setTextAppearance(ctx, android.R.style.TextAppearance_Large);
            color = Colors.colorPrimary;
        }
        // The color is set after setTextAppearance, which would otherwise replace it.
        setTextColor(color);
        if (clickListener != null) {
            setOnClickListener(clickListener);
        }
    }



    public LabelView2(Context ctx, String txt, boolean grand, boolean petit, boolean space) {
        this(ctx, txt, grand, petit, null, space, 0, 0);
    }


    public LabelView2(Context context, String txt, boolean grand, boolean petit, boolean ajouteSpaceAux, int vId) {
        this(context, txt, grand, petit, null, ajouteSpaceAux, 0, vId);

    }


}
