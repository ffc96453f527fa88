package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class SizedSeekBar extends SeekBar {

    public SizedSeekBar(Context context, int id) {
        super(context);

        WindowManager wm = (WindowManager) context.getSystemService(StringConstants.strings[196]);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Width is half the default display's pixel width. For example, a 1080 px wide screen
        // gives 540 px.
        display.getSize(size);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(size.x/2, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Dimens.spacingL, 0, Dimens.spacingL);
        lp.gravity = Gravity.CENTER;

        setLayoutParams(lp);
        // Zero and negative ids are skipped, so the view keeps its default id.
        if (id > 0) {
            setId(id);
        }
        // Progress runs from 0 to 100.
        setMax(100);
    }
}
