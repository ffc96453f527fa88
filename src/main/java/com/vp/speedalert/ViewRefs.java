package com.vp.speedalert;

import android.widget.EditText;
import android.widget.ImageView;

/*
 *********************************************************************************
 *
 * ViewRefs
 *
 *********************************************************************************
*/
public class ViewRefs
{
    /**
     * The views that create these fields fill them in, e.g. ShortNumberEditText sets valueField.
     */
    EditText minField;
    EditText valueField;
    ImageView icon;
}
