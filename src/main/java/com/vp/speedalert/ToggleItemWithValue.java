/*
 * A MessageTextView2 built with its flags set to true and false plus an int value. The
 * three-argument constructor uses a value of 0.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

@SuppressLint("ViewConstructor")
public class ToggleItemWithValue extends MessageTextView2 {

    public ToggleItemWithValue(Context context, Resources resources, int messageResId) {

        this(context, resources, messageResId, 0);

    }

    public ToggleItemWithValue(Context context, Resources resources, int messageResId, int value) {

        super(context, resources, messageResId, true, false, value);

    }

}
