package com.renbevel.library.core.util;

import android.util.Log;

/**
 * The library's log, under one tag.
 */
public class LogUtils {
	private static final String TAG = "renbevel";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}
}
