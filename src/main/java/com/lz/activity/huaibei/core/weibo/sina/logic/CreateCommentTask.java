/*
 * Posts a comment on one status in the background: doInBackground unpacks the caller's arguments
 * and sends them through CommentsClient with the shared WeiboBrowseActivity.accessToken. The
 * outcome reaches the page only as a message to its Handler; the task result is always null.
 */
package com.lz.activity.huaibei.core.weibo.sina.logic;

import android.os.AsyncTask;
import android.os.Handler;

import com.lz.activity.huaibei.core.weibo.sina.api.CommentsClient;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestListener;
import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;
import com.lz.activity.huaibei.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.huaibei.core.weibo.sina.ui.WeiboBrowseActivity;

/**
 * 评论一条微博.
 * 参数依次为: context(须实现HandlerProvider), 是否同时评论原微博, 评论内容, 微博ID.
 * 成功时向页面发送消息18(关闭页面), 失败时发送消息19; obj为提示文字.
 */
public class CreateCommentTask extends AsyncTask {

	@Override
	protected Object doInBackground(Object... params) {
		// The handler is taken before the request so both callbacks can reach the page. Each slot
		// is cast to a fixed type, so arguments out of order throw ClassCastException.
		final Handler handler = ((HandlerProvider) params[0]).getHandler();
		boolean commentOri = ((Boolean) params[1]).booleanValue();
		String text = (String) params[2];
		long id = ((Long) params[3]).longValue();
		new CommentsClient(WeiboBrowseActivity.accessToken).create(text, id, commentOri, new RequestListener() {
			public void onComplete(String response) {
				handler.sendMessage(handler.obtainMessage(18, "评论成功"));
			}

			public void onError(RequestException e) {
				handler.sendMessage(handler.obtainMessage(19, "发送失败"));
			}
		});
		return null;
	}
}
