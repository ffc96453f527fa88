/*
 * Shows a title-less dialog built from ScrollButtonsLayout and saves the app's version code in
 * shared preferences whenever the dialog closes, by the close button or by cancel. The constructor
 * looks up PackageInfo first and sends both close paths to saveVersionAndClose. It then registers
 * a layout listener that removes itself. After the first layout pass, onLayoutDone compares the
 * content height with the scroll view height. When the content is shorter, it places the close
 * button under the scroll view, so the dialog shrinks to fit its content.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import vp.com.vit80.R;

public class AboutDialog extends Dialog implements LayoutObserverRegistrar {

    /**
     * Set once by the constructor and read only by saveVersionCode.
     */
    private PackageInfo packageInfo;

    /**
     * Both close paths share this method, so the version is written before the dialog goes away,
     * however it is closed.
     */
    private void saveVersionAndClose() {

        saveVersionCode(getContext());
        dismiss();
    }

    private void handleCancel(DialogInterface dialog) {

        saveVersionAndClose();
    }

    private void handleCloseClick(View view) {

        saveVersionAndClose();
    }

    private void watchScrollLayout() {

        final View scrollInfoView = findViewById(R.id.scrollInfo);
        // onLayoutDone below removes the listener it is given, so its layout change runs once
        // per call.
        scrollInfoView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));
    }

    @Override
    public void onLayoutDone(ViewTreeObserver.OnGlobalLayoutListener listener) {

        final ScrollView scrollView = findViewById(R.id.scrollInfo);
        AppUtils.removeLayoutListener(scrollView, listener);

        final LinearLayout llinfo = findViewById(R.id.llinfo);

        // Example: 300 px of content in a 500 px scroll view gives 300 < 500, so the layout is
        // rewritten. Content that is as tall or taller keeps the original layout.
        if (llinfo.getHeight() < scrollView.getHeight()) {

            // New params replace the old ones, so the button loses every earlier rule. It keeps
            // only right alignment and the position below the scroll view.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollInfo);
            findViewById(R.id.annule).setLayoutParams(layoutParams);

            // The scroll view likewise drops its earlier rules and becomes wrap-content below the
            // title, which lets it shrink to the content.
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.titre);
            scrollView.setLayoutParams(layoutParams);
        }
    }

    protected void saveVersionCode(Context context) {
        int versionCode = 0;

        //noinspection EmptyCatchBlock
        try {
            // If the package lookup failed, packageInfo is null, the catch takes the error, and 0 is
            // stored.
            versionCode = packageInfo.versionCode;
        } catch (Exception ignored) {
        }

        // The preferences file and the key are both taken from StringConstants by index. commit
        // writes before returning, so the value is stored before dismiss runs.
        String[] strings = StringConstants.strings;
        SharedPreferences.Editor editor = context.getSharedPreferences(strings[87],
                Context.MODE_PRIVATE).edit();

        editor.putInt(strings[121], versionCode);
        editor.commit();
    }

    public AboutDialog(Context context) {

        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come before every findViewById below, because the ids belong to this content.
        setContentView(new ScrollButtonsLayout(context));

        //noinspection EmptyCatchBlock
        try {
            // Flag 0 requests no extra package data, since only versionCode is used.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception ignored) {
        }

        setOnCancelListener(this::handleCancel);

        findViewById(R.id.annule).setOnClickListener(this::handleCloseClick);

        // Must follow setContentView, because the listener target is looked up by R.id.scrollInfo.
        watchScrollLayout();
    }
}
