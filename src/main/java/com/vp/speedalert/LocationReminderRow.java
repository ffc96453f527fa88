/*
 * Wraps one CheckableRow in a SettingsSectionView and publishes it through the LayoutViews holder.
 * Other code then reaches that same view as holder.locationReminderSwitch.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class LocationReminderRow extends SettingsSectionView {

    /**
     * A single checkable row, R.id.srdl, exposed as holder.locationReminderSwitch.
     */
    public LocationReminderRow(Context context, Resources resources, LayoutViews holder) {

        super(context);

        CheckableRow row = new CheckableRow(context, resources, R.id.srdl, R.string.Set_Rappel_Des_Loc, R.string.Set_Coche_Loc);

        addView(row);

        // Outside this class, the holder keeps the only reference to the row created here.
        holder.locationReminderSwitch = row;

    }

}
