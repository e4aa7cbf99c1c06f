/*
 * Handles results posted to the write screen: codes 18 and 19 both toast the message text, and
 * only 18 also closes the screen.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.core.image.ToastUtils;

/**
 * 转发、评论页面的消息: 18 发送成功, 提示后关闭页面; 19 发送失败, 提示.
 */
class WriteHandler extends Handler {
	final WeiboWriteAndReport activity;

	WriteHandler(WeiboWriteAndReport activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 18:
			// msg.obj is cast to String, so senders of these codes must attach the text as the
			// message object.
			ToastUtils.show(activity.context, (String) msg.obj);
			activity.finish();
			break;
		case 19:
			ToastUtils.show(activity.context, (String) msg.obj);
			break;
		default:
			break;
		}
	}
}
