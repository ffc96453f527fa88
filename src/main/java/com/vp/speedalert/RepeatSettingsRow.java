package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class RepeatSettingsRow extends SettingsSectionView {

    /**
     * Starts GONE, so the whole block takes no space until made visible elsewhere.
     */
    public RepeatSettingsRow(Context context, Resources resources, LayoutViews views) {

        super(context);

        setVisibility(View.GONE);

        // Children are added in display order. Each is also stored in a fixed views field that
        // other code reads, and the field names do not follow that order.
        CheckableRow repeatRow = new CheckableRow(context, resources, R.id.srep, R.string.Set_Bouton_Repetition, R.string.Set_Sel_Repetition);

        addView(repeatRow);

        views.ninthButton = repeatRow;

        // This row passes 0 as its title resource.
        CheckableRow repeatDelayRow = new CheckableRow(context, resources, R.id.srepd, 0, R.string.Set_Sel_Delai);

        addView(repeatDelayRow);

        views.tenthButton = repeatDelayRow;

        RepeatDelayLayout delayLayout = new RepeatDelayLayout(context, resources, views);

        addView(delayLayout);

        views.sixthRow = delayLayout;

        SoundSettingsLayout2 soundLayout = new SoundSettingsLayout2(context, resources, views);

        addView(soundLayout);

        views.secondRow = soundLayout;

        CheckableRow visualRow = new CheckableRow(context, resources, R.id.sbnv, R.string.Set_Bouton_Noti_Visu, R.string.Set_Mes_Noti_Visu);

        addView(visualRow);

        views.thirteenthButton = visualRow;

        RepeatPanel repeatPanel = new RepeatPanel(context, resources, views);

        addView(repeatPanel);

        views.fifthRow = repeatPanel;

        CheckableRow troncSonRow = new CheckableRow(context, resources, R.id.stav, R.string.Set_Mes_Tronc, R.string.Set_Tronc_Son_Mes);

        addView(troncSonRow);

        views.twentiethButton = troncSonRow;

        TroncSonPanel troncSonPanel = new TroncSonPanel(context, resources, views);

        addView(troncSonPanel);

        views.tenthRow = troncSonPanel;

    }

}
