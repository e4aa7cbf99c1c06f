/*
 * Static helpers that write messages to the Android log under one fixed tag; debug simply forwards
 * to d.
 */
package com.lz.activity.huaibei.core.image;

import android.util.Log;

/**
 * Writes messages to the Android log under one tag.
 */
public class Logger {

	private static final String TAG = "huaibei";

	public static void d(String msg) {
		// String.valueOf turns a null message into "null", so Log never receives null.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		d(msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
