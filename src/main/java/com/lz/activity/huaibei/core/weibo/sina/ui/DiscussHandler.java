/*
 * Acts only on message 18, which finishes the status page; any other message, including the
 * failure message 19 that the tasks send, is ignored.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 微博正文页的消息: 18 关闭页面.
 */
class DiscussHandler extends Handler {
	final WeiboDiscussActivity activity;

	DiscussHandler(WeiboDiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 18) {
			activity.finish();
		}
	}
}
