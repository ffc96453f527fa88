package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class NumericEditText2 extends EditText {

    // Digits-only field of at most 3 characters (0-999, leading zeros allowed), sized 3 ems and
    // right aligned. It registers itself as refs.shownSpeedField so other code can read it.
    public NumericEditText2(final Context context, final ViewRefs refs) {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setEms(3);
        setGravity(Gravity.END);
        refs.shownSpeedField = this;
    }
}
