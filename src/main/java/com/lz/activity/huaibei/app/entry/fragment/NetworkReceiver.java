package com.lz.activity.huaibei.app.entry.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the fragment so each broadcast can start a ChannelLoadTask against it, using the
 * fragment's activity as both task context and argument.
 */
class NetworkReceiver extends BroadcastReceiver {
	final NewsMainFragment fragment;

	NetworkReceiver(NewsMainFragment newsMainFragment) {
		this.fragment = newsMainFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Retry loading the channel list while it has not been loaded yet
		if (this.fragment.titleData == null)
			new ChannelLoadTask(this.fragment, this.fragment.getActivity()).execute(new Object[] { this.fragment.getActivity() });
	}
}
