/*
 * Builds an EditText that accepts numeric input only, wraps its content in a LinearLayout and
 * aligns text to the start. Because setEms(5) is called last, its width ends up at exactly 5 ems.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

@SuppressLint("AppCompatCustomView")
public class NumberField extends EditText {
    public NumberField(Context ctx) {
        super(ctx);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setMinEms(4);
        this.setMaxEms(5);
        this.setEms(5);
        this.setGravity(Gravity.START);
    }
}
