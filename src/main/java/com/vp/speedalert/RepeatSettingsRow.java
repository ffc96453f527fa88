/*
 * Builds the repeat and alert-sound settings group. It is a SettingsSectionView holding
 * CheckableRows and panels for repeat, repeat delay, alarm sound, visual alert and section sound.
 * It starts hidden, so nothing inside shows until other code changes its visibility.
 * SoundSettingsRow places it below its own tappable title item.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class RepeatSettingsRow extends SettingsSectionView {

    public RepeatSettingsRow(Context context, Resources resources, LayoutViews views) {

        super(context);

        // GONE rather than INVISIBLE, so while hidden the group takes no space and the views below
        // it move up.
        setVisibility(View.GONE);

        // Children are added in display order. Each is also stored in a fixed views field that
        // other code reads.
        CheckableRow repeatRow = new CheckableRow(context, resources, R.id.srep, R.string.Set_Bouton_Repetition, R.string.Set_Sel_Repetition);

        addView(repeatRow);

        views.repeatSwitch = repeatRow;

        // A title resource of 0 is passed here, where the other rows pass a string id. What
        // CheckableRow shows for 0 is decided in that class.
        CheckableRow repeatDelayRow = new CheckableRow(context, resources, R.id.srepd, 0, R.string.Set_Sel_Delai);

        addView(repeatDelayRow);

        views.delaySwitch = repeatDelayRow;

        // The nested layouts receive views as well. Their own constructors decide which further
        // holder fields they set.
        RepeatDelayLayout delayLayout = new RepeatDelayLayout(context, resources, views);

        addView(delayLayout);

        views.delayRow = delayLayout;

        SoundSettingsLayout2 soundLayout = new SoundSettingsLayout2(context, resources, views);

        addView(soundLayout);

        views.alarmSoundRow = soundLayout;

        CheckableRow visualRow = new CheckableRow(context, resources, R.id.sbnv, R.string.Set_Bouton_Noti_Visu, R.string.Set_Mes_Noti_Visu);

        addView(visualRow);

        views.visualAlertSwitch = visualRow;

        RepeatPanel repeatPanel = new RepeatPanel(context, resources, views);

        addView(repeatPanel);

        views.repeatPanel = repeatPanel;

        CheckableRow troncSonRow = new CheckableRow(context, resources, R.id.stav, R.string.Set_Mes_Tronc, R.string.Set_Tronc_Son_Mes);

        addView(troncSonRow);

        views.sectionSoundSwitch = troncSonRow;

        TroncSonPanel troncSonPanel = new TroncSonPanel(context, resources, views);

        addView(troncSonPanel);

        views.sectionSoundRow = troncSonPanel;

    }

}
