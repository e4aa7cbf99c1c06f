/*
 * Checks strings where the literal "null" also counts as empty.
 */
package com.lz.activity.huaibei.core.weibo.tengxun.util;

/**
 * 文字工具.
 */
public class TextUtil {
	/**
	 * @return null、空串或"null"时为true
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0 || s.equals("null");
	}
}
