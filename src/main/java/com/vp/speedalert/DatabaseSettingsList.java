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
     * and the add order is the screen order. The selectable rows are stored in views.
     * MapCacheLayout comes last and is stored as views.mapCacheLayout.
     */
    public DatabaseSettingsList(final Context context, final Resources resources, final LayoutViews views) {

        super(context);

        setVisibility(View.GONE);

        addView(views.dbCountsLabel = new ToggleItem(context, resources, R.string.Set_Sel_Ref, true));

        addView(new ToggleItemWithValue(context, resources, R.string.Set_Mes_Map));

        addView(views.positionsMapLabel = new ToggleItem(context, resources, R.string.Set_Sel_Map, true));

        addView(new ToggleItemWithValue(context, resources, R.string.Set_Mes_Tron));

        addView(views.sectionsMapLabel = new ToggleItem(context, resources, R.string.Set_Sel_Tron, true));

        addView(new ToggleItemWithValue(context, resources, R.string.Set_Mes_Reset_DB));

        addView(views.resetDbLabel = new ToggleItem(context, resources, R.string.Set_Sel_Reset_DB, true));

        addView(new ToggleItemWithValue(context, resources, R.string.Set_Mes_Reset_MAP));

        views.mapCacheLayout = new MapCacheLayout(context, resources);
        addView(views.mapCacheLayout);
    }
}
