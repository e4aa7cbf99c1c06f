/*
 * Closes the topic items screen when its close view is tapped.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

/**
 * 关闭
 */
class TopicItemsCloseListener implements View.OnClickListener {
	final TopicItemsActivity activity;

	TopicItemsCloseListener(TopicItemsActivity topicitemsactivity) {
		this.activity = topicitemsactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
