package com.lz.activity.huaibei.core.image;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the app preferences file named by the "app_preference"
 * system property.
 */
public class PrefUtil {

	private static SharedPreferences getPreferences(Context context) {
		// The file name is read from the system property on every call, so the property must be
		// set before first use.
		return context.getSharedPreferences(System.getProperty("app_preference"), Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	/**
	 * Returns null when the key was never written.
	 */
	public static String getString(Context context, String key) {
		return getPreferences(context).getString(key, null);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously and blocks the caller until the file is saved.
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}
}
