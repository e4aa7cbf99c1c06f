/*
 * On a header refresh, requests comments older than the last one shown for the activity's status,
 * then ends the refresh indicator.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import com.lz.activity.huaibei.core.weibo.sina.logic.CommentAdapter;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Comment;

/**
 * 下拉: 读取比列表最后一条更早的评论, 加在列表末尾.
 */
class HeaderRefreshRunnable implements Runnable {

	final WeiboListCommentActivity activity;

	HeaderRefreshRunnable(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WeiboListCommentActivity.isFirstLoad = true;
		CommentAdapter adapter = (CommentAdapter) activity.commentList.getAdapter();
		if (adapter != null && adapter.getCount() > 0) {
			// The oldest shown comment is last, and subtracting 1 starts the request just below
			// it: a last id of 5000 gives maxId 4999. An empty list passes 0 for both bounds.
			long maxId = ((Comment) adapter.getItem(adapter.getCount() - 1)).getId() - 1;
			activity.loadComments(activity.statusId, 0, maxId);
		} else {
			activity.loadComments(activity.statusId, 0, 0);
		}
		activity.refreshView.onHeaderRefreshComplete();
	}
}
