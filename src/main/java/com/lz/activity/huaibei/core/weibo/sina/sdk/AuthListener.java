/*
 * Outcome of WeiboClient.authorize: the redirect parameters, a user cancel, a page-load failure,
 * or an error value from the redirect.
 */
package com.lz.activity.huaibei.core.weibo.sina.sdk;

import android.os.Bundle;

/**
 * 授权结果的回调.
 */
public interface AuthListener {
	void onComplete(Bundle values);

	void onCancel();

	void onError(DialogError e);

	void onException(RequestException e);
}
