/*
 * Bridges the network layer back to the UI. On success it parses the reply with the owning task
 * and posts the list as message code 3 to the handler from the activity's HandlerProvider, so
 * CommentListHandler updates the views.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.os.Message;

import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestListener;

class CommentLoadCallback implements RequestListener {
	final CommentLoadTask task;

	CommentLoadCallback(CommentLoadTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(String result) {
		// The cast holds because context is the activity itself, assigned in onCreate, and that
		// activity implements HandlerProvider.
		Message msg = ((HandlerProvider) task.activity.context)
				.getHandler().obtainMessage();
		msg.what = 3;
		msg.obj = task.parseComments(result);
		((HandlerProvider) task.activity.context)
				.getHandler().sendMessage(msg);
	}

	@Override
	public void onError(RequestException arg0) {

	}

}
