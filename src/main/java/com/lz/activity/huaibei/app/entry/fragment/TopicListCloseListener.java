/*
 * Closes the TopicListActivity it was created with whenever the bound view is clicked.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

class TopicListCloseListener implements View.OnClickListener {
	final TopicListActivity activity;

	TopicListCloseListener(TopicListActivity paramTopicListActivity) {
		this.activity = paramTopicListActivity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.finish();
	}
}
