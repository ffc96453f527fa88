/*
 * Vertical list with id listVit that builds its rows in a fixed order: a version label,
 * StartStopPanel, SoundSettingsLayout, an optional VoiceSettingsRow, BluetoothPanel,
 * SoundSettingsRow, SpeedPanelLayout, DatabaseSettingsPage, a TitlePanel when the license is not
 * valid, and HelpLayout. Every row gets the shared LayoutViews holder and the same section click
 * listener, and some rows are also stored in that holder for other code to reach.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class VitListView extends LinearLayout {

    public VitListView(Context context, boolean withVoice, LayoutViews views, View.OnClickListener sectionListener) {
        super(context);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.setId(R.id.listVit);

        Resources res = context.getResources();
        // Any failure reading the package info, such as NameNotFoundException, leaves only the
        // version label out; the rest of the list is still built.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            View versionLabel = new VersionLabel(context, packageInfo);
            this.addView(versionLabel);
        } catch (Exception e) {
        }

        // The panel variable is reused for several rows; each one is added before it is
        // reassigned.
        LinearLayout panel = new StartStopPanel(context, res, views, sectionListener);
        this.addView(panel);

        panel = new SoundSettingsLayout(context, res, views, sectionListener);
        this.addView(panel);

        // The voice row is added only when withVoice is true.
        if (withVoice) {
            LinearLayout voiceRow = new VoiceSettingsRow(context, res, views, sectionListener);
            this.addView(voiceRow);
        }

        LinearLayout bluetoothPanel = new BluetoothPanel(context, res, views, sectionListener);
        // Stored in views.bluetoothRow before being added, so other code can reach this row.
        views.bluetoothRow = bluetoothPanel;
        this.addView(bluetoothPanel);

        panel = new SoundSettingsRow(context, res, views, sectionListener);
        this.addView(panel);

        panel = new SpeedPanelLayout(context, res, views, sectionListener);
        this.addView(panel);

        panel = new DatabaseSettingsPage(context, res, views, sectionListener);
        this.addView(panel);

        // The license is checked once, while the list is built. views.firstRow is assigned only
        // when the TitlePanel is added, so with a valid license it keeps whatever value it had
        // before.
        if (!AppUtils.isLicenseValid(context)) {
            LinearLayout row1 = new TitlePanel(context, res, views, sectionListener);
            views.firstRow = row1;
            this.addView(row1);
        }

        LinearLayout helpLayout = new HelpLayout(context, res, views, sectionListener);
        this.addView(helpLayout);

        // views.sectionList is set last, after every child row has been added.
        views.sectionList = this;
    }
}
