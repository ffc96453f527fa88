/*
 * A vertical LinearLayout with id R.id.llbase, placed below R.id.titre in a RelativeLayout, that
 * holds one MessageTextView per DialogMessage. For a message with text, style picks a typeface,
 * size picks a text appearance, and color is passed to AppUtils.styleText. A message with null
 * text still gets its view, but without that styling. A null array leaves the layout empty.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class TextListLayout extends android.widget.LinearLayout {
    public TextListLayout(final android.content.Context context, final DialogMessage[] messages) {
        super(context);
        setOrientation(VERTICAL);
        setId(R.id.llbase);
        final android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins(10, 0, 10, 0);
        params.addRule(RelativeLayout.BELOW, R.id.titre);
        setLayoutParams(params);

        if (messages != null) {
            for (final DialogMessage message : messages) {
                final android.widget.TextView txt = new MessageTextView(context, message.text, android.graphics.Color.WHITE);
                if (message.text != null) {
                    // Typeface
                    int typeface = android.graphics.Typeface.NORMAL;
                    // style 2, 3 and 4 give bold, italic and bold italic; any other value keeps
                    // the normal typeface.
                    switch (message.style) {
                        case 2:
                            typeface = android.graphics.Typeface.BOLD;
                            break;

                        case 3:
                            typeface = android.graphics.Typeface.ITALIC;
                            break;

                        case 4:
                            typeface = android.graphics.Typeface.BOLD_ITALIC;
                            break;
                    }

                    // size
                    int style = android.R.style.TextAppearance_Medium;
                    // size 1 picks TextAppearance_Small and size 3 picks TextAppearance_Large; any
                    // other value keeps Medium.
                    switch (message.size) {
                        case 1:
                            style = android.R.style.TextAppearance_Small;
                            break;

                        case 3:
                            style = android.R.style.TextAppearance_Large;
                            break;
                    }

                    // color
                    final int color = message.color == 0 ? android.R.color.transparent : message.color;

                    // Styling
                    AppUtils.styleText(context, txt, style, color);
                    // Keeps the view's current typeface family and applies only the chosen bold or
                    // italic style.
                    txt.setTypeface(txt.getTypeface(), typeface);
                    txt.setTextColor(android.graphics.Color.BLACK);
                }
                addView(txt);
            }
        }
    }
}
