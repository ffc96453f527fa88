/*
 * A settings section that starts hidden and holds two groups of controls, one for speed
 * announcements and one for alarm announcements. Each group has an on switch, a volume switch, a
 * max-volume switch and a volume seek bar. Each control is stored in a field of the shared
 * LayoutViews holder as it is added, so other code reaches it there.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class SoundSpeedSettings extends SettingsSectionView {
    public SoundSpeedSettings(final android.content.Context context, final android.content.res.Resources resources, final LayoutViews viewHolder) {
        super(context);
        // Starts GONE, so it takes no space until its visibility is changed.
        setVisibility(View.GONE);
        addView(viewHolder.speedAnnounceSwitch = new CheckableRow(context, resources, R.id.sav, R.string.Set_Annonces_Sonores_vitesses, R.string.Set_Annonces_Sonores_vitesses_Mes));
        // The volume and max-volume rows pass 0 as their title resource, while the on rows pass a
        // string.
        addView(viewHolder.speedAnnounceVolumeSwitch = new CheckableRow(context, resources, R.id.savv, 0, R.string.Set_Annonces_Sonores_Vitesses_Volume_Mes));
        addView(viewHolder.speedAnnounceMaxVolumeSwitch = new CheckableRow(context, resources, R.id.savmv, 0, R.string.Set_Annonces_Sonores_Vitesses_MaxVolume_Mes));
        addView(viewHolder.speedAnnounceVolumeBar = new SizedSeekBar(context, R.id.savw));
        addView(viewHolder.alarmAnnounceSwitch = new CheckableRow(context, resources, R.id.saa, R.string.Set_Annonces_Sonores_Alarmes, R.string.Set_Annonces_Sonores_Alarmes_Mes));
        addView(viewHolder.alarmAnnounceVolumeSwitch = new CheckableRow(context, resources, R.id.saav, 0, R.string.Set_Annonces_Sonores_Alarmes_Volume_Mes));
        addView(viewHolder.alarmAnnounceMaxVolumeSwitch = new CheckableRow(context, resources, R.id.saamv, 0, R.string.Set_Annonces_Sonores_Alarmes_MaxVolume_Mes));
        addView(viewHolder.alarmAnnounceVolumeBar = new SizedSeekBar(context, R.id.saaw));
    }
}
