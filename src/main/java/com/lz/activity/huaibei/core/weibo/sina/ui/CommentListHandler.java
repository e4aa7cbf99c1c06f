/*
 * Applies comment results posted by CommentLoadCallback to the list of WeiboListCommentActivity,
 * and closes that screen on another code. Message code 3 carries a List of parsed comments; code
 * 18 finishes the activity.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lz.activity.huaibei.core.weibo.sina.logic.CommentAdapter;

import java.util.List;

class CommentListHandler extends Handler {
	
	final WeiboListCommentActivity activity;

	CommentListHandler(WeiboListCommentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		// 评论列表加载完成
		case 3:

			List list = (List) msg.obj;
			// A null or empty list leaves the adapter untouched and only rewrites the hint text,
			// which depends on whether an adapter already exists.
			if (list != null && list.size() != 0) {

				// showEmptyHint also rewrites the hint text just before it is hidden here.
				activity.showEmptyHint().setVisibility(
						View.GONE);
				if (activity.commentList.getAdapter() == null) {
					CommentAdapter adapter = new CommentAdapter(
							activity.context,
							list);
					activity.commentList
							.setAdapter(adapter);
				} else {

					CommentAdapter adapter = (CommentAdapter) activity.commentList
							.getAdapter();

					// FooterRefreshRunnable clears isFirstLoad, and so does onResume when an
					// adapter exists; in those cases results go through addNewComments, otherwise
					// through addComments.
					if (WeiboListCommentActivity.isFirstLoad)
						adapter.addComments(list);
					else
						adapter.addNewComments(list);
				}
			} else {
				activity.showEmptyHint();
			}

			break;
		// 关闭页面
		case 18:
			activity.finish();
			break;
		default:
			break;

		}

	}

}
