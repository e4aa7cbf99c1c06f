/*
 * Starts a new TopicChannelFetchTask for the grid fragment when the user pulls down. Pulling up
 * does nothing, which matches the pull-from-start mode set by TopicGridFragment.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final TopicGridFragment fragment;

	TopicRefreshListener(TopicGridFragment paramTopicGridFragment) {
		this.fragment = paramTopicGridFragment;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		new TopicChannelFetchTask(this.fragment).execute(new Void[0]);
	}
}
