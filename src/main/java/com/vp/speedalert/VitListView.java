package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import vp.com.vit80.R;

/**
 * Vertical list of settings rows. The rows appear in the order they are added below. Some rows are
 * stored in the LayoutViews fields so other code can reach them later.
 */
@SuppressLint("ViewConstructor")
public class VitListView extends LinearLayout {

    public VitListView(Context context, boolean isPlay, LayoutViews views, View.OnClickListener cl) {
        super(context);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.setId(R.id.listVit);

        Resources res = context.getResources();
        // If the package info lookup fails, the version row is left out and the rest of the list
        // is still built.
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            View text = new VersionLabel(context, pinfo);
            this.addView(text);
        } catch (Exception e) {
        }

        LinearLayout settings = new StartStopPanel(context, res, views, cl);
        this.addView(settings);

        settings = new SoundSettingsLayout(context, res, views, cl);
        this.addView(settings);

        // The voice row is added only when isPlay is true.
        if (isPlay) {
            LinearLayout radiobutton = new VoiceSettingsRow(context, res, views, cl);
            this.addView(radiobutton);
        }

        LinearLayout checkbox = new BluetoothPanel(context, res, views, cl);
        views.twelfthRow = checkbox;
        this.addView(checkbox);

        settings = new SoundSettingsRow(context, res, views, cl);
        this.addView(settings);

        settings = new SpeedPanelLayout(context, res, views, cl);
        this.addView(settings);

        settings = new DatabaseSettingsPage(context, res, views, cl);
        this.addView(settings);

        // The title row exists only while the license is not valid, so views.firstRow stays unset
        // for licensed users.
        if (!AppUtils.isLicenseValid(context)) {
            LinearLayout row1 = new TitlePanel(context, res, views, cl);
            views.firstRow = row1;
            this.addView(row1);
        }

        LinearLayout helpLayout = new HelpLayout(context, res, views, cl);
        this.addView(helpLayout);

        // views.eighthRow is set last, after every child row has been added.
        views.eighthRow = this;
    }
}
