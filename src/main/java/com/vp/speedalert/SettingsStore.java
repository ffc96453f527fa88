package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All methods read and write the private preferences file named by strings[87].
 */
public class SettingsStore extends SignalLevelTables {
	/**
	 * Removes the value stored under strings[115]. commit() writes synchronously.
	 */
	public static void clearSavedValue(Context context) {
		final String[] s1 = strings;
		final SharedPreferences.Editor editor = context.getSharedPreferences(s1[87], Context.MODE_PRIVATE).edit();
		editor.remove(s1[115]).commit();
	}

	/**
	 * A null context returns false instead of throwing. The same key is loaded into prefA0.
	 */
	public static boolean isBootStartEnabled(Context context) {
		boolean retour = false;
		if (context != null) {
			final String[] keys = strings;
			final SharedPreferences preferences = context.getSharedPreferences(keys[87], Context.MODE_PRIVATE);
			retour = preferences.getBoolean(keys[145], false);
		}
		return retour;
	}

	/**
	 * Returns null when nothing is stored. The context must be non-null.
	 */
	public static String getSavedValue(Context context) {
		final String[] s1 = strings;
		final SharedPreferences preferences = context.getSharedPreferences(s1[87], Context.MODE_PRIVATE);
		return preferences.getString(s1[115], null);
	}

	/**
	 * Each missing key falls back to the default in its get call, so a fresh install yields
	 * exactly those defaults.
	 */
	public static AppSettings loadSettings(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(strings[87], Context.MODE_PRIVATE);

		AppSettings appSettings = new AppSettings();
		appSettings.prefA = preferences.getBoolean(strings[118], true);
		appSettings.prefB = preferences.getBoolean(strings[94], true);
		appSettings.prefX = preferences.getBoolean(strings[122], false);
		appSettings.prefC = preferences.getBoolean(strings[124], false);

		// Ten slot pairs are stored under keys with a 1-based suffix, so slot 0 uses strings[101]
		// + "1". Only slots 0 to 7 have table defaults, so both default tables need at least eight
		// entries; slots 8 and 9 default to -1.
		for (int i = 0; i < 10; i++) {
			if (i < 8) {
				appSettings.highLevels[i] = preferences.getInt(strings[101] + (i + 1), SignalLevelTables.defaultHighLevels[i]);
				appSettings.lowLevels[i] = preferences.getInt(strings[123] + (i + 1), SignalLevelTables.defaultLowLevels[i]);
			} else {
				appSettings.highLevels[i] = preferences.getInt(strings[101] + (i + 1), -1);
				appSettings.lowLevels[i] = preferences.getInt(strings[123] + (i + 1), -1);
			}

		}

		appSettings.prefF = preferences.getInt(strings[117], 3);
		appSettings.prefG = preferences.getString(strings[135], strings[7]);
		appSettings.prefH = preferences.getString(strings[134], strings[7]);
		appSettings.prefI = preferences.getBoolean(strings[138], false);
		appSettings.prefJ = preferences.getBoolean(strings[95], true);
		appSettings.prefK = preferences.getBoolean(strings[126], false);
		appSettings.prefL = preferences.getInt(strings[130], 0);
		appSettings.prefM = preferences.getInt(strings[128], 10);
		appSettings.prefN = preferences.getInt(strings[127], 60);
		appSettings.prefO = preferences.getInt(strings[129], 1);
		appSettings.prefP = preferences.getBoolean(strings[116], false);
		appSettings.prefQ = preferences.getBoolean(strings[120], false);
		appSettings.prefR = preferences.getBoolean(strings[142], true);
		appSettings.prefS = preferences.getBoolean(strings[143], false);
		appSettings.prefT = preferences.getBoolean(strings[144], true);
		appSettings.prefW = preferences.getString(strings[108], null);
		appSettings.prefU = preferences.getBoolean(strings[119], true);
		appSettings.prefV = preferences.getBoolean(strings[100], true);
		appSettings.prefY = preferences.getBoolean(strings[96], true);
		appSettings.prefZ = preferences.getBoolean(strings[97], false);
		appSettings.prefUA = preferences.getBoolean(strings[98], false);
		appSettings.prefUB = preferences.getInt(strings[99], 100);
		appSettings.prefUC = preferences.getBoolean(strings[88], true);
		appSettings.prefUD = preferences.getBoolean(strings[89], false);
		appSettings.prefUE = preferences.getInt(strings[90], 3);
		appSettings.prefUF = preferences.getBoolean(strings[91], false);
		appSettings.prefUG = preferences.getBoolean(strings[92], false);
		appSettings.prefUH = preferences.getInt(strings[93], 100);
		appSettings.prefUI = preferences.getBoolean(strings[113], false);
		appSettings.prefUJ = preferences.getBoolean(strings[114], false);
		appSettings.prefUK = preferences.getBoolean(strings[106], true);
		appSettings.prefUL = preferences.getBoolean(strings[112], true);
		appSettings.prefUM = preferences.getBoolean(strings[107], true);
		appSettings.prefUN = preferences.getBoolean(strings[109], false);
		appSettings.prefUO = preferences.getBoolean(strings[110], false);
		appSettings.prefUP = preferences.getInt(strings[111], 100);
		appSettings.prefUQ = preferences.getBoolean(strings[102], true);
		appSettings.prefUR = preferences.getBoolean(strings[103], false);
		appSettings.prefUS = preferences.getBoolean(strings[104], false);
		appSettings.prefUT = preferences.getInt(strings[105], 100);
		appSettings.prefUU = preferences.getBoolean(strings[141], true);
		appSettings.prefUV = preferences.getString(strings[140], strings[7]);
		appSettings.prefUW = preferences.getString(strings[139], strings[7]);
		appSettings.prefUX = preferences.getBoolean(strings[132], true);
		appSettings.prefUY = preferences.getBoolean(strings[133], true);
		appSettings.prefUZ = preferences.getBoolean(strings[131], true);
		appSettings.prefA0 = preferences.getBoolean(strings[145], false);
		return appSettings;
	}

	/**
	 * Reads the same ten slot pairs with the same keys and defaults as loadSettings, without
	 * loading anything else. Keep both loops in step.
	 */
	public static SampleBuffers loadLimitLevels(Context context) {
		SampleBuffers levels = new SampleBuffers();
		SharedPreferences preferences = context.getSharedPreferences(strings[87], Context.MODE_PRIVATE);

		for (int i = 0; i < 10; i++) {
			if (i < 8) {
				levels.xs[i] = preferences.getInt(strings[101] + (i + 1), SignalLevelTables.defaultHighLevels[i]);
				levels.ys[i] = preferences.getInt(strings[123] + (i + 1), SignalLevelTables.defaultLowLevels[i]);
			} else {
				levels.xs[i] = preferences.getInt(strings[101] + (i + 1), -1);
				levels.ys[i] = preferences.getInt(strings[123] + (i + 1), -1);
			}

		}
		return levels;
	}

	/**
	 * When enable is false the stored value is removed. Otherwise the result of
	 * AppUtils.generateLicense is stored under strings[115].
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
	 * Writes all fields through one editor and one commit. Each key must keep the type that
	 * loadSettings reads, or a later read throws ClassCastException.
	 */
	public static void saveSettings(Context context, AppSettings appSettings) {

		SharedPreferences.Editor editor = context.getSharedPreferences(strings[87], Context.MODE_PRIVATE).edit();
		editor.putBoolean(strings[118], appSettings.prefA).putBoolean(strings[94], appSettings.prefB).
				putBoolean(strings[122], appSettings.prefX).putBoolean(strings[124], appSettings.prefC);

		// All ten slots are written, so any -1 loaded for slots 8 and 9 is persisted as well.
		for (int i = 0; i < 10; i++) {
			editor.putInt(strings[101] + (i + 1), appSettings.highLevels[i])
					.putInt(strings[123] + (i + 1), appSettings.lowLevels[i]);

		}
		editor
				.putInt(strings[117], appSettings.prefF)
				.putString(strings[135], appSettings.prefG)
				.putString(strings[134], appSettings.prefH)
				.putBoolean(strings[138], appSettings.prefI)
				.putBoolean(strings[95], appSettings.prefJ)
				.putBoolean(strings[126], appSettings.prefK)
				.putInt(strings[130], appSettings.prefL)
				.putInt(strings[128], appSettings.prefM)
				.putInt(strings[127], appSettings.prefN)
				.putInt(strings[129], appSettings.prefO)
				.putBoolean(strings[116], appSettings.prefP)
				.putBoolean(strings[120], appSettings.prefQ)
				.putBoolean(strings[142], appSettings.prefR)
				.putBoolean(strings[143], appSettings.prefS)
				.putBoolean(strings[144], appSettings.prefT)
				.putBoolean(strings[119], appSettings.prefU)
				.putBoolean(strings[100], appSettings.prefV)
				.putBoolean(strings[96], appSettings.prefY)
				.putBoolean(strings[97], appSettings.prefZ)
				.putBoolean(strings[98], appSettings.prefUA)
				.putInt(strings[99], appSettings.prefUB)
				.putBoolean(strings[88], appSettings.prefUC)
				.putBoolean(strings[89], appSettings.prefUD)
				.putInt(strings[90], appSettings.prefUE)
				.putBoolean(strings[91], appSettings.prefUF)
				.putBoolean(strings[92], appSettings.prefUG)
				.putInt(strings[93], appSettings.prefUH)
				.putBoolean(strings[113], appSettings.prefUI)
				.putBoolean(strings[114], appSettings.prefUJ)
				.putBoolean(strings[106], appSettings.prefUK)
				.putBoolean(strings[112], appSettings.prefUL)
				.putBoolean(strings[107], appSettings.prefUM)
				.putBoolean(strings[109], appSettings.prefUN)
				.putBoolean(strings[110], appSettings.prefUO)
				.putInt(strings[111], appSettings.prefUP)
				.putBoolean(strings[102], appSettings.prefUQ)
				.putBoolean(strings[103], appSettings.prefUR)
				.putBoolean(strings[104], appSettings.prefUS)
				.putInt(strings[105], appSettings.prefUT)
				.putBoolean(strings[141], appSettings.prefUU)
				.putString(strings[140], appSettings.prefUV)
				.putString(strings[139], appSettings.prefUW)
				.putBoolean(strings[132], appSettings.prefUX)
				.putBoolean(strings[133], appSettings.prefUY)
				.putBoolean(strings[131], appSettings.prefUZ)
				.putBoolean(strings[145], appSettings.prefA0).commit();
	}
}
