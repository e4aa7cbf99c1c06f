/*
 * Runs after the one-second delay posted by onFooterRefresh and requests comments newer than the
 * first one in the list. It then ends the footer refresh state at once while the load continues in
 * the background.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import com.lz.activity.huaibei.core.weibo.sina.logic.CommentAdapter;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Comment;

class FooterRefreshRunnable implements Runnable {

	final WeiboListCommentActivity activity;

	FooterRefreshRunnable(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// With the flag cleared, CommentListHandler passes the results to addNewComments.
		WeiboListCommentActivity.isFirstLoad = false;
		long sinceId = ((Comment) ((CommentAdapter) activity.commentList.getAdapter()).getItem(0))
				.getId();
		activity.loadComments(activity.statusId, sinceId, 0);
		activity.refreshView.onFooterRefreshComplete();

	}
}
