/*
 * Persists the Sina access token in a private preferences file: save writes the token string and
 * expiry time, read rebuilds an AccessToken from them, and clear deletes every entry in that file.
 */
package com.lz.activity.huaibei.core.weibo.sina.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;

/**
 * 保存新浪微博的授权令牌.
 */
public class TokenStore {
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void save(Context context, AccessToken token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, so a read straight after save already sees the new values.
		pref.edit().putString("token", token.getToken()).putLong("expiresTime", token.getExpiresTime()).commit();
	}

	public static void clear(Context context) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}

	public static AccessToken read(Context context) {
		// read never returns null: with nothing saved it yields a token with an empty string and
		// expiry 0, and callers must judge validity themselves.
		AccessToken token = new AccessToken();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		token.setToken(pref.getString("token", ""));
		token.setExpiresTime(pref.getLong("expiresTime", 0));
		return token;
	}
}
