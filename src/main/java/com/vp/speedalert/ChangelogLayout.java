/*
 * Builds a vertical white panel with one TitleBar per entry of the nouveau string array, using
 * horizontal padding only. The flag passed to each TitleBar is true for every entry that does not
 * begin with the VERSION string.
 */
package com.vp.speedalert;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

public class ChangelogLayout extends LinearLayout {
    public ChangelogLayout(Context context) {
        super(context);
        int padding = Dimens.spacingXl;
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(padding, 0, padding, 0);
        this.setId(R.id.llinfo);
        this.setBackgroundResource(android.R.color.white);
        String[] entries = context.getResources().getStringArray(R.array.nouveau);
        String version = context.getResources().getString(R.string.VERSION);

        for (String entry : entries) {
            // The length check stops substring from throwing on short entries. With VERSION "2.1",
            // the entry "2.1 fixes" gives false, while "v" and "1.0" give true.
            boolean title = (entry.length() < version.length() || !version.equals(entry.substring(0, version.length())));
            this.addView(new TitleBar(context, entry, title));
        }
    }
}
