/*
 * Holds an access token string and an absolute expiry time in milliseconds. An expiry of 0 means
 * no expiry was given, and isValid then checks only that the token is not empty.
 */
package com.lz.activity.huaibei.core.weibo.sina.net;

import android.text.TextUtils;

/**
 * 新浪微博授权令牌: access_token及其过期时间.
 */
public class AccessToken {
	private String token = "";
	private long expiresTime = 0;

	public AccessToken() {
	}

	/**
	 * @param token access_token
	 * @param expiresIn 有效期(秒)
	 */
	public AccessToken(String token, String expiresIn) {
		this.token = token;
		if (expiresIn != null && !expiresIn.equals("") && !expiresIn.equals("0")) {
			// expiresIn counts seconds from now, so "7200" gives now plus 7,200,000 ms. A
			// non-numeric value makes Long.parseLong throw NumberFormatException.
			this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	/**
	 * 令牌不为空且未过期时有效.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
