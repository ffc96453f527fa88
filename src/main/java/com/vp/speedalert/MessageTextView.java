/*
 * A black, medium-text, non-clickable message label with a transparent background. It is placed
 * below the titre view and aligned to the left of a RelativeLayout. The id argument chooses its
 * view id.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class MessageTextView extends TextView {

    public MessageTextView(Context context, String message, int id) {
        super(context);

        // 10 dp converted to pixels, used as both the left and right margins.
        int smallSpacing = AppUtils.dpToPx(context, 10);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.titre);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins(smallSpacing, 0, smallSpacing, 0);
        setLayoutParams(params);
        setText(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(android.R.style.TextAppearance_Medium);
        } else {
            setTextAppearance(context, android.R.style.TextAppearance_Medium);
        }
        setTextColor(Color.BLACK);
        setBackgroundResource(android.R.color.transparent);
        setClickable(false);

        // An id of 0 gives the default message id, and a positive id is used as given. A negative
        // id sets nothing, so the view keeps its default id.
        if (id == 0) {
            setId(R.id.message);
        } else if (id > 0) {
            setId(id);
        }
    }
}
