/*
 * Completes the share page's authorization. A valid token from the redirect is saved and the send
 * is retried; a cancel or either kind of failure only shows a toast.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.os.Bundle;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;
import com.lz.activity.huaibei.core.weibo.sina.sdk.AuthListener;
import com.lz.activity.huaibei.core.weibo.sina.sdk.DialogError;
import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;
import com.lz.activity.huaibei.core.weibo.sina.util.TokenStore;

/**
 * 分享前的授权: 授权成功后保存令牌并发送.
 */
class ShareAuthListener implements AuthListener {
	final ShareActivity activity;

	ShareAuthListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle bundle) {
		AccessToken token = new AccessToken(bundle.getString("access_token"), bundle.getString("expires_in"));
		// A missing access_token makes the token invalid, and then nothing happens. The save must
		// come first: send reads TokenStore again, and an unsaved token would start authorization
		// again.
		if (token.isValid()) {
			TokenStore.save(activity, token);
			activity.send();
		}
	}

	@Override
	public void onCancel() {
		ToastUtils.show(activity.getApplicationContext(), "Auth cancel");
	}

	@Override
	public void onError(DialogError e) {
		ToastUtils.show(activity.getApplicationContext(), R.string.loadServiceDatasError);
	}

	@Override
	public void onException(RequestException e) {
		ToastUtils.show(activity.getApplicationContext(), R.string.loadServiceDatasError);
	}
}
