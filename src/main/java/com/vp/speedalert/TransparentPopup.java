/*
 * Wrap-content PopupWindow that takes focus and can be dismissed by a touch outside it, using a
 * transparent background drawable. Being focusable also lets it receive key events such as back.
 */
package com.vp.speedalert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class TransparentPopup extends PopupWindow {

    public TransparentPopup(Context context) {
        super(context);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background is needed for outside touches to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setFocusable(true);
        setOutsideTouchable(true);
    }
}
