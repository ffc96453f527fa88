/*
 * Wrap-content text field for a LinearLayout. Its number input type limits the keyboard to digits.
 * Its width is held between four and five ems, starting at five, with text aligned to the start
 * edge.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

@SuppressLint("AppCompatCustomView")
class NumberInputField extends EditText {
    public NumberInputField(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.setMinEms(4);
        this.setMaxEms(5);
        this.setEms(5);
        this.setGravity(Gravity.START);
    }
}
