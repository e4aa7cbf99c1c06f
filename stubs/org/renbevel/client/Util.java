/*
 * Stand-in for the push client library org.renbevel.client (not available): Util.encode makes a
 * pushed content URI safe to put into a query string (URL encoding, UTF-8).
 */
package org.renbevel.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Util {

	public static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
