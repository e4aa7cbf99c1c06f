/*
 * Sends the write screen's text when its send button is clicked, choosing the action from the
 * checkbox label that WeiboWriteAndReport.onResume set. It first requires a valid token. It then
 * starts a SendWeiboTask for a repost, or a CreateCommentTask or SendWeiboTask for a comment.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.graphics.Color;
import android.view.View;

import com.lz.activity.huaibei.core.weibo.sina.request.CommentType;
import com.lz.activity.huaibei.core.weibo.sina.logic.CreateCommentTask;
import com.lz.activity.huaibei.core.weibo.sina.logic.SendWeiboTask;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

class SendClickListener implements View.OnClickListener {
	final WeiboWriteAndReport activity;
	final Statuses statuses;

	SendClickListener(WeiboWriteAndReport activity, Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	@Override
	public void onClick(View v) {
		// A failed checkAuth has already started authorization, so this click is dropped and must
		// be repeated once authorized.
		if (!activity.checkAuth())
			return;
		if (activity.syncCheckBox.getText().equals("同时评论")) {
			
			// Built in the order status id, trimmed text, comment type, context and integer code.
			Object[] taskParams = new Object[] {
					statuses.getId(),
					activity.contentEdit.getText().toString().trim()
							.equals("转发微博") ? "转发微博" : activity.contentEdit.getText()
							.toString().trim(), CommentType.NONE,
					activity.context, 1};

			// A checked box swaps the type at index 2 from NONE to BOTH.
			if (activity.syncCheckBox.isChecked()) {
				taskParams[2]=CommentType.BOTH;
			}
			SendWeiboTask task = new SendWeiboTask();
			task.execute(taskParams);

		} else if (activity.syncCheckBox.getText().equals("同时转发")) {

			// Comment mode requires non-empty text; the repost branch above has no such check.
			if (activity.contentEdit.getText() != null
					&& !activity.contentEdit.getText().toString().equals("")) {
				// 同时转发到新浪微薄
				if (activity.syncCheckBox.isChecked()) {
					Object[] taskParams = new Object[] {
							statuses.getId(),
							activity.contentEdit.getText().toString().trim()
									.equals("转发微博") ? "转发微博" : activity.contentEdit
									.getText().toString().trim(), CommentType.BOTH,
							activity.context, 2};
					SendWeiboTask task = new SendWeiboTask();
					task.execute(taskParams);

				} else {
					// Unchecked, only a comment is created; this task takes the context first,
					// then a true flag, the trimmed text and the status id.
					Object[] taskParams = new Object[] { activity.context, true,
							activity.contentEdit.getText().toString().trim(),
							statuses.getId() };
					CreateCommentTask task = new CreateCommentTask();
					task.execute(taskParams);

				}
			} else {
				// Empty input sends nothing and shows a red hint in the field instead.
				activity.contentEdit.setHint("评论不为空！");
				activity.contentEdit.setHintTextColor(Color.RED);
			}

		}

	}

}
