/*
 * Hidden speed settings section that stacks, in this order: a save-speed checkable row, a
 * reference toggle with a value, a selection toggle, a toolbar, the speed list and the logo row.
 * It records the save-speed row as views.saveSpeedSwitch. The list and logo children record
 * themselves in the same views object while they are built.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * SpeedPanel
 *
 *********************************************************************************
*/
@SuppressLint("ViewConstructor")
public class SpeedPanel extends SettingsSectionView
{

    public SpeedPanel(Context context, Resources res, LayoutViews views)
    {
        super(context);

        // The panel starts hidden and takes no space.
        setVisibility(GONE);

        CheckableRow savedSpeedRow = new CheckableRow(context, res, R.id.sbss, R.string.Set_Bouton_Save_Speed, R.string.Set_Sel_Save_Speed);
        views.saveSpeedSwitch = savedSpeedRow;
        addView(savedSpeedRow);

        ToggleItemWithValue refToggle = new ToggleItemWithValue(context, res, R.string.Set_Mes_Ref);
        addView(refToggle);

        ToggleItem speedSelToggle = new ToggleItem(context, res, R.string.Set_Sel_Ref);
        addView(speedSelToggle);

        ToolbarLayout toolbar = new ToolbarLayout(context, res);
        addView(toolbar);

        SpeedListLayout listContainer = new SpeedListLayout(context, views);
        addView(listContainer);

        PlusPanel plusPanel = new PlusPanel(context, views);
        addView(plusPanel);
    }

}
