/*
 * Reads and writes the app's settings in one private SharedPreferences file named by strings[87],
 * with every key taken from StringConstants.strings by index. loadSettings builds an AppSettings
 * with a fallback default for each key. saveSettings writes those values back and commits once.
 * loadLimitLevels reads only the ten shown/alert speed pairs. A separate value under strings[115]
 * is stored by saveValue, read by getSavedValue and removed by clearSavedValue.
 */
package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore extends SignalLevelTables {
	/**
	 * Removes only the strings[115] key; all other settings in the file stay. commit writes
	 * synchronously, and its boolean result is not checked.
	 */
	public static void clearSavedValue(Context context) {
		final String[] s1 = strings;
		final SharedPreferences.Editor editor = context.getSharedPreferences(s1[87], Context.MODE_PRIVATE).edit();
		editor.remove(s1[115]).commit();
	}

	/**
	 * A null context returns false instead of throwing. The same key is loaded into startAtBoot.
	 */
	public static boolean isBootStartEnabled(Context context) {
		boolean retour = false;
		if (context != null) {
			final String[] keys = strings;
			final SharedPreferences preferences = context.getSharedPreferences(keys[87], Context.MODE_PRIVATE);
			// An unwritten key yields false, the same default loadSettings uses for it.
			retour = preferences.getBoolean(keys[145], false);
		}
		return retour;
	}

	/**
	 * Returns null when nothing was saved or after clearSavedValue. Unlike isBootStartEnabled,
	 * there is no null check, so a null context throws NullPointerException.
	 */
	public static String getSavedValue(Context context) {
		final String[] s1 = strings;
		final SharedPreferences preferences = context.getSharedPreferences(s1[87], Context.MODE_PRIVATE);
		return preferences.getString(s1[115], null);
	}

	/**
	 * Each field falls back to its own default when its key is absent. A fresh install therefore
	 * gets, for example, keepGpsOn true, defaultLimitIndex 3, repeatInterval 10, repeatDuration
	 * 60, repeatCount 1 and each volume at 100.
	 */
	public static AppSettings loadSettings(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(strings[87], Context.MODE_PRIVATE);

		AppSettings appSettings = new AppSettings();
		appSettings.locationReminder = preferences.getBoolean(strings[118], true);
		appSettings.keepGpsOn = preferences.getBoolean(strings[94], true);
		appSettings.largeDigits = preferences.getBoolean(strings[122], false);
		appSettings.useMph = preferences.getBoolean(strings[124], false);

		// Speed keys are a prefix plus a 1-based slot number: slot i=0 reads strings[101]+"1" and
		// strings[123]+"1", and slot 9 reads the same prefixes plus "10". Slots 0 to 7 fall back
		// to the SignalLevelTables default arrays, and slots 8 and 9 fall back to -1.
		for (int i = 0; i < 10; i++) {
			if (i < 8) {
				appSettings.shownSpeeds[i] = preferences.getInt(strings[101] + (i + 1), SignalLevelTables.defaultShownSpeeds[i]);
				appSettings.alertSpeeds[i] = preferences.getInt(strings[123] + (i + 1), SignalLevelTables.defaultAlertSpeeds[i]);
			} else {
				appSettings.shownSpeeds[i] = preferences.getInt(strings[101] + (i + 1), -1);
				appSettings.alertSpeeds[i] = preferences.getInt(strings[123] + (i + 1), -1);
			}

		}

		appSettings.defaultLimitIndex = preferences.getInt(strings[117], 3);
		// Both sound title and URI fall back to strings[7] when unset; the section sound fields
		// below do the same.
		appSettings.alarmSoundTitle = preferences.getString(strings[135], strings[7]);
		appSettings.alarmSoundUri = preferences.getString(strings[134], strings[7]);
		appSettings.startStopButton = preferences.getBoolean(strings[138], false);
		appSettings.keepScreenOn = preferences.getBoolean(strings[95], true);
		appSettings.repeatAlert = preferences.getBoolean(strings[126], false);
		appSettings.repeatMode = preferences.getInt(strings[130], 0);
		appSettings.repeatInterval = preferences.getInt(strings[128], 10);
		appSettings.repeatDuration = preferences.getInt(strings[127], 60);
		appSettings.repeatCount = preferences.getInt(strings[129], 1);
		appSettings.visualAlert = preferences.getBoolean(strings[116], false);
		appSettings.hudMode = preferences.getBoolean(strings[120], false);
		appSettings.voiceCommands = preferences.getBoolean(strings[142], true);
		appSettings.offlineVoice = preferences.getBoolean(strings[143], false);
		appSettings.voiceReminder = preferences.getBoolean(strings[144], true);
		// prefW is the only string setting here whose default is null.
		appSettings.prefW = preferences.getString(strings[108], null);
		appSettings.saveSpeed = preferences.getBoolean(strings[119], true);
		appSettings.backgroundMode = preferences.getBoolean(strings[100], true);
		appSettings.speedAnnounce = preferences.getBoolean(strings[96], true);
		appSettings.speedAnnounceVolumeOn = preferences.getBoolean(strings[97], false);
		appSettings.speedAnnounceMaxVolume = preferences.getBoolean(strings[98], false);
		appSettings.speedAnnounceVolume = preferences.getInt(strings[99], 100);
		appSettings.alarmAnnounce = preferences.getBoolean(strings[88], true);
		appSettings.alertDelay = preferences.getBoolean(strings[89], false);
		appSettings.alertDelaySeconds = preferences.getInt(strings[90], 3);
		appSettings.alarmAnnounceVolumeOn = preferences.getBoolean(strings[91], false);
		appSettings.alarmAnnounceMaxVolume = preferences.getBoolean(strings[92], false);
		appSettings.alarmAnnounceVolume = preferences.getInt(strings[93], 100);
		appSettings.useSpeakerphone = preferences.getBoolean(strings[113], false);
		appSettings.useBluetooth = preferences.getBoolean(strings[114], false);
		appSettings.bluetoothVoiceCommand = preferences.getBoolean(strings[106], true);
		appSettings.bluetoothMic = preferences.getBoolean(strings[112], true);
		appSettings.bluetoothSpeedAnnounce = preferences.getBoolean(strings[107], true);
		appSettings.bluetoothSpeedVolumeOn = preferences.getBoolean(strings[109], false);
		appSettings.bluetoothSpeedMaxVolume = preferences.getBoolean(strings[110], false);
		appSettings.bluetoothSpeedVolume = preferences.getInt(strings[111], 100);
		appSettings.bluetoothAlarm = preferences.getBoolean(strings[102], true);
		appSettings.bluetoothAlarmVolumeOn = preferences.getBoolean(strings[103], false);
		appSettings.bluetoothAlarmMaxVolume = preferences.getBoolean(strings[104], false);
		appSettings.bluetoothAlarmVolume = preferences.getInt(strings[105], 100);
		appSettings.sectionSound = preferences.getBoolean(strings[141], true);
		appSettings.sectionSoundTitle = preferences.getString(strings[140], strings[7]);
		appSettings.sectionSoundUri = preferences.getString(strings[139], strings[7]);
		appSettings.recordButton = preferences.getBoolean(strings[132], true);
		appSettings.sectionButton = preferences.getBoolean(strings[133], true);
		appSettings.hudButton = preferences.getBoolean(strings[131], true);
		appSettings.startAtBoot = preferences.getBoolean(strings[145], false);
		return appSettings;
	}

	/**
	 * Repeats the speed loop of loadSettings with the same keys and defaults, so both return the
	 * same ten pairs from the same stored data. Changing keys or defaults in one loop means
	 * changing the other to keep them equal.
	 */
	public static SampleBuffers loadLimitLevels(Context context) {
		SampleBuffers levels = new SampleBuffers();
		SharedPreferences preferences = context.getSharedPreferences(strings[87], Context.MODE_PRIVATE);

		for (int i = 0; i < 10; i++) {
			if (i < 8) {
				levels.shownSpeeds[i] = preferences.getInt(strings[101] + (i + 1), SignalLevelTables.defaultShownSpeeds[i]);
				levels.alertSpeeds[i] = preferences.getInt(strings[123] + (i + 1), SignalLevelTables.defaultAlertSpeeds[i]);
			} else {
				levels.shownSpeeds[i] = preferences.getInt(strings[101] + (i + 1), -1);
				levels.alertSpeeds[i] = preferences.getInt(strings[123] + (i + 1), -1);
			}

		}
		return levels;
	}

	/**
	 * When enable is false, the key is deleted, and a later getSavedValue returns null. When it is
	 * true, whatever AppUtils.generateLicense returns for true, input and context is stored under
	 * strings[115].
	 */
	public static void saveValue(Context context, boolean enable, String input) {

		if (!enable) {
			clearSavedValue(context);
		} else {
			final String[] s1 = strings;
			SharedPreferences.Editor editor = context.getSharedPreferences(s1[87], Context.MODE_PRIVATE).edit();
			editor.putString(s1[115], AppUtils.generateLicense(enable, input, context)).commit();
		}
	}

	/**
	 * Writes every key loadSettings reads except prefW's strings[108], which this method leaves as
	 * stored. All puts go through one editor and a single commit at the end, so the file changes
	 * in one synchronous write. Values are written as held, with no range checks.
	 */
	public static void saveSettings(Context context, AppSettings appSettings) {

		SharedPreferences.Editor editor = context.getSharedPreferences(strings[87], Context.MODE_PRIVATE).edit();
		editor.putBoolean(strings[118], appSettings.locationReminder).putBoolean(strings[94], appSettings.keepGpsOn).
				putBoolean(strings[122], appSettings.largeDigits).putBoolean(strings[124], appSettings.useMph);

		// Unlike the load loops, which branch on i < 8, this writes all ten slots unconditionally.
		// A -1 in slot 8 or 9 is therefore stored explicitly rather than left absent.
		for (int i = 0; i < 10; i++) {
			editor.putInt(strings[101] + (i + 1), appSettings.shownSpeeds[i])
					.putInt(strings[123] + (i + 1), appSettings.alertSpeeds[i]);

		}
		// Nothing is written to disk until the commit at the end of this chain, so putting the
		// keys in a different order changes nothing.
		editor
				.putInt(strings[117], appSettings.defaultLimitIndex)
				.putString(strings[135], appSettings.alarmSoundTitle)
				.putString(strings[134], appSettings.alarmSoundUri)
				.putBoolean(strings[138], appSettings.startStopButton)
				.putBoolean(strings[95], appSettings.keepScreenOn)
				.putBoolean(strings[126], appSettings.repeatAlert)
				.putInt(strings[130], appSettings.repeatMode)
				.putInt(strings[128], appSettings.repeatInterval)
				.putInt(strings[127], appSettings.repeatDuration)
				.putInt(strings[129], appSettings.repeatCount)
				.putBoolean(strings[116], appSettings.visualAlert)
				.putBoolean(strings[120], appSettings.hudMode)
				.putBoolean(strings[142], appSettings.voiceCommands)
				.putBoolean(strings[143], appSettings.offlineVoice)
				.putBoolean(strings[144], appSettings.voiceReminder)
				.putBoolean(strings[119], appSettings.saveSpeed)
				.putBoolean(strings[100], appSettings.backgroundMode)
				.putBoolean(strings[96], appSettings.speedAnnounce)
				.putBoolean(strings[97], appSettings.speedAnnounceVolumeOn)
				.putBoolean(strings[98], appSettings.speedAnnounceMaxVolume)
				.putInt(strings[99], appSettings.speedAnnounceVolume)
				.putBoolean(strings[88], appSettings.alarmAnnounce)
				.putBoolean(strings[89], appSettings.alertDelay)
				.putInt(strings[90], appSettings.alertDelaySeconds)
				.putBoolean(strings[91], appSettings.alarmAnnounceVolumeOn)
				.putBoolean(strings[92], appSettings.alarmAnnounceMaxVolume)
				.putInt(strings[93], appSettings.alarmAnnounceVolume)
				.putBoolean(strings[113], appSettings.useSpeakerphone)
				.putBoolean(strings[114], appSettings.useBluetooth)
				.putBoolean(strings[106], appSettings.bluetoothVoiceCommand)
				.putBoolean(strings[112], appSettings.bluetoothMic)
				.putBoolean(strings[107], appSettings.bluetoothSpeedAnnounce)
				.putBoolean(strings[109], appSettings.bluetoothSpeedVolumeOn)
				.putBoolean(strings[110], appSettings.bluetoothSpeedMaxVolume)
				.putInt(strings[111], appSettings.bluetoothSpeedVolume)
				.putBoolean(strings[102], appSettings.bluetoothAlarm)
				.putBoolean(strings[103], appSettings.bluetoothAlarmVolumeOn)
				.putBoolean(strings[104], appSettings.bluetoothAlarmMaxVolume)
				.putInt(strings[105], appSettings.bluetoothAlarmVolume)
				.putBoolean(strings[141], appSettings.sectionSound)
				.putString(strings[140], appSettings.sectionSoundTitle)
				.putString(strings[139], appSettings.sectionSoundUri)
				.putBoolean(strings[132], appSettings.recordButton)
				.putBoolean(strings[133], appSettings.sectionButton)
				.putBoolean(strings[131], appSettings.hudButton)
				.putBoolean(strings[145], appSettings.startAtBoot).commit();
	}
}
