/*
 * Ordered request parameters held in two parallel lists. The lists stay the same length because
 * every add appends to both. Duplicate keys are allowed, and getValue(key) returns the first
 * match.
 */
package com.lz.activity.huaibei.core.weibo.sina.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 微博接口的请求参数, 按加入的顺序保存.
 */
public class RequestParams {
	private List<String> keys = new ArrayList<String>();
	private List<String> values = new ArrayList<String>();

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	public void add(String key, long value) {
		add(key, String.valueOf(value));
	}

	public void add(String key, int value) {
		add(key, String.valueOf(value));
	}

	public int size() {
		return keys.size();
	}

	public String getKey(int index) {
		return keys.get(index);
	}

	public String getValue(int index) {
		return values.get(index);
	}

	public String getValue(String key) {
		int i = keys.indexOf(key);
		return i < 0 ? null : values.get(i);
	}

	/**
	 * 编码为 a=1&b=2 形式, 空值的参数不写入.
	 */
	public String encode() {
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < keys.size(); i++) {
				// Null values are skipped, and '&' is written only after an earlier pair, so the
				// output never has a leading or doubled separator.
				if (values.get(i) == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Keys and values are URL-encoded as UTF-8: adding a=1, b=null and c="x y" encodes
				// to a=1&c=x+y.
				sb.append(URLEncoder.encode(keys.get(i), "UTF-8")).append('=')
						.append(URLEncoder.encode(values.get(i), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
