/*
 * A large white title label that shows the app name. It is laid out for a RelativeLayout parent:
 * centred vertically and placed to the right of the view whose id is R.id.logo.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class AppTitleView extends TextView
{

    public AppTitleView(Context context)
    {
        super(context);

        RelativeLayout.LayoutParams params = new WrapLayoutParams();
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // RIGHT_OF takes effect only when a sibling with R.id.logo is in the same RelativeLayout.
        params.addRule(RelativeLayout.RIGHT_OF, R.id.logo);
        setLayoutParams(params);
        setText(R.string.app_name);
        AppUtils.setTextAppearanceCompat(context, this, android.R.style.TextAppearance_Large);
        // After the appearance, which would replace it with the theme's text colour.
        setTextColor(Color.WHITE);
    }

}
