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
     * The views that create these fields fill them in, e.g. ShortNumberEditText sets alertSpeedField.
     */
    EditText shownSpeedField;
    EditText alertSpeedField;
    ImageView icon;
}
