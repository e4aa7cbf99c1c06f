/*
 * Opens a follow-up page for one status and passes the status as extra "statuse"; the clicked
 * view's id decides which page.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

/**
 * 微博正文下的两个按钮: "转发"打开转发页面, "评论"打开评论列表.
 */
class StatusActionClickListener implements View.OnClickListener {
	final WeiboDiscussActivity activity;
	final Statuses statuses;

	StatusActionClickListener(WeiboDiscussActivity activity, Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("statuse", statuses);
		// Only the zhuanfaCount view opens the write page with "zhuangfa" set to true; any other
		// view using this listener opens the comment list.
		if (v.getId() == R.id.zhuanfaCount) {
			intent.putExtra("zhuangfa", true);
			intent.setClass(activity.context, WeiboWriteAndReport.class);
		} else {
			intent.setClass(activity.context, WeiboListCommentActivity.class);
		}
		activity.context.startActivity(intent);
	}
}
