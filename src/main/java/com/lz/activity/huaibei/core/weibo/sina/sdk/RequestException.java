/*
 * Request failure with an optional HTTP status. statusCode stays -1 when built from a message
 * only, as WeiboRequester does for I/O errors.
 */
package com.lz.activity.huaibei.core.weibo.sina.sdk;

/**
 * 微博请求失败: 网络错误或服务器返回的错误.
 */
public class RequestException extends Exception {
	private static final long serialVersionUID = 1L;
	private int statusCode = -1;

	public RequestException(String message) {
		super(message);
	}

	public RequestException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
