/*
 * A white, large-text label showing the app name, placed to the right of the logo and centered
 * vertically in a RelativeLayout parent.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class AppNameTextView extends TextView {

    public AppNameTextView(Context context) {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // RIGHT_OF only takes effect if a sibling with the id logo exists in the same
        // RelativeLayout.
        params.addRule(RelativeLayout.RIGHT_OF, R.id.logo);
        setLayoutParams(params);
        setText(R.string.app_name);
        // setTextAppearance(int) exists only from API 23; older versions need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(android.R.style.TextAppearance_Large);
        } else {
            setTextAppearance(context, android.R.style.TextAppearance_Large);
        }
        setTextColor(Color.WHITE);
    }
}
