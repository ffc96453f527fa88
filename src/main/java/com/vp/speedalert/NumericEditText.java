/*
 * An EditText for number entry that wraps its content inside a LinearLayout and is set five ems
 * wide, with its width kept between four and five ems.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class NumericEditText extends EditText {
    public NumericEditText(final android.content.Context context) {
        super(context);
        setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setMinEms(4);
        setMaxEms(5);
        setEms(5);
        setGravity(Gravity.START);
    }
}
