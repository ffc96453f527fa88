package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class DatabaseSettingsList extends SettingsSectionView {

    /**
     * Hidden when created. It alternates ToggleItemWithValue rows with selectable ToggleItem rows,
     * and the add order is the screen order. The selectable rows go into views as eighth, ninth,
     * tenth and seventh, not in row order. MapCacheLayout comes last and is stored as
     * views.themeStyle.
     */
    public DatabaseSettingsList(final Context context, final Resources resources, final LayoutViews views) {

        super(context);

        setVisibility(View.GONE);

        addView(views.eighthLabel = new ToggleItem(context, resources, R.string.Set_Sel_Ref, true));

        addView(new ToggleItemWithValue(context, resources, R.string.Set_Mes_Map));

        addView(views.ninthLabel = new ToggleItem(context, resources, R.string.Set_Sel_Map, true));

        addView(new ToggleItemWithValue(context, resources, R.string.Set_Mes_Tron));

        addView(views.tenthLabel = new ToggleItem(context, resources, R.string.Set_Sel_Tron, true));

        addView(new ToggleItemWithValue(context, resources, R.string.Set_Mes_Reset_DB));

        addView(views.seventhLabel = new ToggleItem(context, resources, R.string.Set_Sel_Reset_DB, true));

        addView(new ToggleItemWithValue(context, resources, R.string.Set_Mes_Reset_MAP));

        views.themeStyle = new MapCacheLayout(context, resources);
        addView(views.themeStyle);
    }
}
