/*
 * Settings section that starts hidden (GONE) and holds rows in this order: boot and screen-on
 * switches, a width title, label and DualSelectorView, a unit title, label and UnitSelector, five
 * button and mode switches, then LocationReminderRow. Each of the seven CheckableRow switches is
 * saved into a layoutViews field in the same expression that adds it, so layoutViews keeps a
 * reference to each one. Each switch takes an id, a button string and a check string.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class SettingsView extends SettingsSectionView {
    public SettingsView(Context context, Resources resources, LayoutViews layoutViews) {
        super(context);

        // Nothing in this class makes the section visible.
        this.setVisibility(View.GONE);

        this.addView(layoutViews.bootSwitch = new CheckableRow(context, resources, R.id.sboo, R.string.Set_Bouton_Boot, R.string.Set_Coche_Boot));
        this.addView(layoutViews.screenOnSwitch = new CheckableRow(context, resources, R.id.saff, R.string.Set_Bouton_Affichage, R.string.Set_Coche_Affichage));
        this.addView(new ToggleItemWithValue(context, resources, R.string.Set_Titre_Largeur, Dimens.spacingS));
        this.addView(new ToggleItem(context, resources, R.string.Set_Sel_Largeur, true));
        // DualSelectorView and UnitSelector also receive layoutViews, like LocationReminderRow at
        // the end.
        this.addView(new DualSelectorView(context, resources, layoutViews));
        this.addView(new ToggleItemWithValue(context, resources, R.string.Set_Titre_Unite, Dimens.spacingS));
        this.addView(new ToggleItem(context, resources, R.string.Set_Sel_Unite, true));
        this.addView(new UnitSelector(context, resources, layoutViews));
        this.addView(layoutViews.recordButtonSwitch = new CheckableRow(context, resources, R.id.sar, R.string.Set_Bouton_Affichage_record, R.string.Set_Coche_Affichage_record));
        this.addView(layoutViews.sectionButtonSwitch = new CheckableRow(context, resources, R.id.sat, R.string.Set_Bouton_Affichage_troncon, R.string.Set_Coche_Affichage_troncon));
        this.addView(layoutViews.startStopSwitch = new CheckableRow(context, resources, R.id.sstto, R.string.Set_Bouton_Start_Stop, R.string.Set_Coche_Start_Stop));
        this.addView(layoutViews.hudButtonSwitch = new CheckableRow(context, resources, R.id.sah, R.string.Set_Bouton_Affichage_hud, R.string.Set_Coche_Affichage_hud));
        this.addView(layoutViews.hudModeSwitch = new CheckableRow(context, resources, R.id.shud, R.string.Set_Bouton_Mode_hud, R.string.Set_Coche_Mode_hud));
        this.addView(new LocationReminderRow(context, resources, layoutViews));
    }
}
