/*
 * Shows StringConstants.strings[14] followed by the package's version name in black text. It has
 * small margins on three sides and a medium margin at the bottom.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class VersionLabel extends TextView {
    public VersionLabel(Context ctx, PackageInfo versionInfo) {
        super(ctx);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Dimens.spacingS, Dimens.spacingS, Dimens.spacingS, Dimens.spacingM);
        this.setLayoutParams(layoutParams);
        // String concatenation turns a null versionName into the text "null" instead of throwing.
        this.setText(StringConstants.strings[14] + versionInfo.versionName);
        this.setTextColor(Color.BLACK);
    }
}
