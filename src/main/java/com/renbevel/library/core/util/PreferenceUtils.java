package com.renbevel.library.core.util;

import android.content.Context;

public class PreferenceUtils {

	/**
	 * Reads key from the preferences file named by the System property prefProperty (the name
	 * itself when the property is unset); null when absent.
	 */
	public static String getString(String prefProperty, Context context, String key) {
		// A missing key gives null, not an empty string; MODE_PRIVATE keeps the file to this app.
		return context.getSharedPreferences(System.getProperty(prefProperty, prefProperty),
				Context.MODE_PRIVATE).getString(key, null);
	}
}
