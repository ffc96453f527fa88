/*
 * Builds a settings section, hidden with GONE when constructed, holding checkable rows for voice
 * commands, offline voice and voice reminders, added in that order. Each row gets its own view id
 * plus a button string and a check string. Each row is also stored in its matching layoutViews
 * field.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class VoiceSettingsPanel extends SettingsSectionView {

	public VoiceSettingsPanel(Context context, Resources res, LayoutViews layoutViews) {
		super(context);
		// GONE takes no space in the parent's layout until other code changes the visibility.
		setVisibility(GONE);
		CheckableRow voiceRow = new CheckableRow(context,res, R.id.svoix,R.string.Set_Bouton_Voix, R.string.Set_Coche_Voix);
		addView(layoutViews.voiceCommandSwitch= voiceRow);
		// The offline voice row is added only from API 23, so on older releases this constructor
		// never sets offlineVoiceSwitch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			CheckableRow offlineRow = new CheckableRow(context,res, R.id.svoixo,R.string.Set_Bouton_Voix_Offline, R.string.Set_Coche_Voix_Offline);
			addView(layoutViews.offlineVoiceSwitch= offlineRow);
		}
		CheckableRow reminderRow = new CheckableRow(context,res, R.id.svoixr,R.string.Set_Bouton_Voix_Rappel, R.string.Set_Coche_Voix_Rappel);
		addView(layoutViews.voiceReminderSwitch= reminderRow);

	}
}
