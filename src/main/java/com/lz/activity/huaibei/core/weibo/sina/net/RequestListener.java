/*
 * Result pair for one request; WeiboRequester.request calls one of them from its worker thread.
 */
package com.lz.activity.huaibei.core.weibo.sina.net;

import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;

/**
 * 微博请求的回调, 在请求线程中调用.
 */
public interface RequestListener {
	void onComplete(String response);

	void onError(RequestException e);
}
