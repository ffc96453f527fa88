/*
 * Numeric text entry field sized to wrap its content in a LinearLayout, with its text aligned to
 * the start.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

@SuppressLint("AppCompatCustomView")
public class NumberInput extends EditText {
    public NumberInput(Context context) {
        super(context);

        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.setMinEms(4);
        this.setMaxEms(5);
        // setEms sets both the minimum and maximum width to 5 ems, replacing the 4 and 5 set just
        // above.
        this.setEms(5);
        this.setGravity(Gravity.START);
    }
}
