/*
 * Drives the topic list's loading dialog from messages. Message 0 cancels the dialog if it is
 * showing. Message 1 shows it, building it on first use and reusing it after that.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class TopicItemsHandler extends Handler {
	final TopicItemsActivity activity;

	TopicItemsHandler(TopicItemsActivity topicitemsactivity) {
		this.activity = topicitemsactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
			break;
		case 1:
			// Does nothing when the dialog is already showing, so repeated message 1 never stacks
			// dialogs.
			if (activity.progressDialog == null || activity.progressDialog.isShowing() != true) {
				if (activity.progressDialog == null) {
					activity.progressDialog = NetworkUtils.showProgressDialogRes(activity.context,
							R.string.tip, R.string.loading);
				} else {
					activity.progressDialog.show();
				}
			}
			break;
		}
	}
}
