package com.lz.activity.huaibei.core.weibo.tengxun.sso.util;

import android.util.Base64;

/**
 * Turns bytes into text that can be sent in a request.
 */
public class ByteEncoder {

	/**
	 * Base64 of data on one line, without line breaks.
	 */
	public static String encode(byte[] data) {
		// NO_WRAP leaves out line breaks; 3 bytes give 4 characters.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
