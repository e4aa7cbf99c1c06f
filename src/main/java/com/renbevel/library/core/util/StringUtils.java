package com.renbevel.library.core.util;

public class StringUtils {

	/**
	 * The number in text, or -1 when text is null, empty or not a number.
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}
}
