/*
 * Page-load failure from the authorization WebView. It carries the error code and failing URL
 * passed to onReceivedError, and it extends Throwable, not Exception.
 */
package com.lz.activity.huaibei.core.weibo.sina.sdk;

/**
 * 授权页面加载失败.
 */
public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;
	private int errorCode;
	private String failingUrl;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
		this.errorCode = errorCode;
		this.failingUrl = failingUrl;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getFailingUrl() {
		return failingUrl;
	}
}
