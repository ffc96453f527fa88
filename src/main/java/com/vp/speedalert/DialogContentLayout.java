package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class DialogContentLayout extends RelativeLayout {

    /**
     * Builds the white body of a dialog from a title, a message, an optional image-and-label row
     * built from the bitmaps, and a button row. The button row's anchor id depends on the flag:
     * R.id.Coche when the image row is shown, otherwise R.id.message. Each view is added once, in
     * that order.
     */
    public DialogContentLayout(Context context, String title, String message, boolean showCheckbox, Bitmap[] bitmaps) {
        super(context);

        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        setBackgroundColor(Color.WHITE);
        setId(R.id.rldialog);

        addView(new TitleView(context, title));
        // An id of 0 gives the message view R.id.message.
        addView(new MessageTextView(context, message, 0));
        if (showCheckbox) {
            addView(new ImageLabelRow(context, bitmaps));
        }

        int anchor = showCheckbox ? R.id.Coche : R.id.message;
        addView(new DialogButtonsLayout(context, anchor));
    }
}
