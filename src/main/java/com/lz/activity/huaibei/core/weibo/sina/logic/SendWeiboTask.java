/*
 * Reposts a status in the background through StatusApi.repost with the shared
 * WeiboBrowseActivity.accessToken, then tells the page by a Handler message: 18 with a success
 * text, 19 with a failure text.
 */
package com.lz.activity.huaibei.core.weibo.sina.logic;

import android.os.AsyncTask;
import android.os.Handler;

import com.lz.activity.huaibei.core.weibo.sina.net.RequestListener;
import com.lz.activity.huaibei.core.weibo.sina.request.CommentType;
import com.lz.activity.huaibei.core.weibo.sina.request.StatusApi;
import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;
import com.lz.activity.huaibei.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.huaibei.core.weibo.sina.ui.WeiboBrowseActivity;

/**
 * 转发一条微博.
 * 参数依次为: 微博ID, 转发的文字, 评论类型, context(须实现HandlerProvider), 类型(1转发, 2评论并转发).
 * 成功时向页面发送消息18(关闭页面), 失败时发送消息19; obj为提示文字.
 */
public class SendWeiboTask extends AsyncTask {

	@Override
	protected Object doInBackground(Object... params) {
		long id = ((Long) params[0]).longValue();
		String text = (String) params[1];
		CommentType mode = (CommentType) params[2];
		final Handler handler = ((HandlerProvider) params[3]).getHandler();
		// Type 1 picks the repost wording; every other value, not only 2, picks the comment
		// wording.
		final String done = ((Integer) params[4]).intValue() == 1 ? "转发成功" : "评论成功";
		// The listener only sends messages, so the page handles the outcome on its own Handler's
		// thread, whichever thread runs the callback.
		new StatusApi(WeiboBrowseActivity.accessToken).repost(id, text, mode, new RequestListener() {
			public void onComplete(String response) {
				handler.sendMessage(handler.obtainMessage(18, done));
			}

			public void onError(RequestException e) {
				handler.sendMessage(handler.obtainMessage(19, "发送失败"));
			}
		});
		return null;
	}
}
