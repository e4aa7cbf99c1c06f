/*
 * Back button handler for the comment list page; a click finishes the activity it was built with.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
	final WeiboListCommentActivity activity;

	CommentBackClickListener(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
