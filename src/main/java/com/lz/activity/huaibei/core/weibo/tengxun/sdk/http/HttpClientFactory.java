/*
 * Builds a new Apache HttpClient on each call with a 20 second connect timeout and a 30 second
 * socket read timeout.
 */
package com.lz.activity.huaibei.core.weibo.tengxun.sdk.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 生成带连接与读取超时的HttpClient.
 */
public class HttpClientFactory {

	/**
	 * Milliseconds allowed to establish the connection.
	 */
	private static final int CONNECTION_TIMEOUT = 20000;

	/**
	 * Milliseconds allowed without data while reading.
	 */
	private static final int SO_TIMEOUT = 30000;

	public static HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
		return new DefaultHttpClient(params);
	}
}
