/*
 * Reads and writes string values by key in one private preferences file; missing keys read as an
 * empty string, and clear removes every key.
 */
package com.lz.activity.huaibei.core.weibo.tengxun.sdk;

import android.content.Context;

/**
 * 保存腾讯微博的授权信息(ACCESS_TOKEN、OPEN_ID、EXPIRES_IN...).
 */
public class SdkConfig {
	private static final String FILE_NAME = "ANDROID_SDK";

	public static String getValue(Context context, String key) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void save(Context context, String key, String value) {
		// commit is synchronous, so getValue straight after save sees the value.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void clear(Context context) {
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
