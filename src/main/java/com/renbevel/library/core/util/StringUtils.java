package com.renbevel.library.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class StringUtils {

	/**
	 * Puts the params in place of the template's # marks, in order: "a?x=#&y=#" with ["1","2"]
	 * gives "a?x=1&y=2". A # without a param is dropped.
	 */
	public static String formatUrl(String template, List params) {
		StringBuilder sb = new StringBuilder();
		int next = 0;
		for (char c : template.toCharArray()) {
			if (c != '#') {
				sb.append(c);
			} else if (params != null && next < params.size()) {
				sb.append(params.get(next++));
			}
		}
		return sb.toString();
	}

	/**
	 * MD5 of the password as 32 lowercase hex digits.
	 */
	public static String encodePassword(String password) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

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
