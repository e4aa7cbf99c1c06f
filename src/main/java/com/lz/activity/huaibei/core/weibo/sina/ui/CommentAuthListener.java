/*
 * Receives the result of the authorization that WeiboListCommentActivity.checkAuth starts when no
 * valid token is stored. On success it builds a token from the returned bundle, publishes it
 * through the shared static WeiboBrowseActivity.accessToken, saves it and restarts the comment
 * load. Cancel and failure only show a toast.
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

class CommentAuthListener implements AuthListener {
	final WeiboListCommentActivity activity;

	CommentAuthListener(WeiboListCommentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onComplete(Bundle bundle) {
		String token = bundle.getString("access_token");
		String expires_in = bundle.getString("expires_in");
		WeiboBrowseActivity.accessToken=new AccessToken(token, expires_in);
		// Only a token that reports itself valid is saved and used; otherwise nothing is loaded
		// and no message appears.
		if (WeiboBrowseActivity.accessToken.isValid()) {
			// 保存Token
			TokenStore.save(activity, WeiboBrowseActivity.accessToken);

			// Zero since and max ids load from the start, the same call onResume makes when the
			// list has no adapter yet.
			activity.loadComments(activity.statusId, 0, 0);
		}
	}

	@Override
	public void onCancel() {
		ToastUtils.show(activity.getApplicationContext(), "Auth cancel");
	}

	@Override
	public void onError(DialogError e) {
		ToastUtils.show(activity.getApplicationContext(),
				R.string.loadServiceDatasError);

	}

	@Override
	public void onException(RequestException e) {
		ToastUtils.show(activity.getApplicationContext(),
				R.string.loadServiceDatasError);
	}

}
