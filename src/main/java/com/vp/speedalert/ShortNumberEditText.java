/*
 * Number-only text field limited to three characters, three ems wide and right-aligned. It stores
 * itself as refs.alertSpeedField so other code can read it.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/*
 *********************************************************************************
 *
 * ShortNumberEditText
 *
 *********************************************************************************
*/
@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class ShortNumberEditText extends EditText
{

    public ShortNumberEditText(Context context, ViewRefs refs)
    {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // LengthFilter(3) caps input at three digits, so the largest entry is 999; the field can
        // still be left empty.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setEms(3);
        setGravity(Gravity.END);

        refs.alertSpeedField = this;
    }

}
