/*
 * Opens the write screen for the status shown in the comment list, passing the status as a
 * parcelable extra.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

/**
 * 评论列表右上角的按钮: 打开评论页面.
 */
class WriteCommentClickListener implements View.OnClickListener {
	final WeiboListCommentActivity activity;
	final Statuses statuses;

	WriteCommentClickListener(WeiboListCommentActivity activity, Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	@Override
	public void onClick(View v) {
		// activity.context is the launch context.
		Intent intent = new Intent(activity.context, WeiboWriteAndReport.class);
		intent.putExtra("statuse", statuses);
		// The flag is false here, which this class's comment calls the comment case; the write
		// screen reads both extras under these exact keys.
		intent.putExtra("zhuangfa", false);
		activity.startActivity(intent);
	}
}
