/*
 * Loads older items when the channel list is scrolled to its end. The last loaded item's update
 * time and id act as the cursor for the next batch. When no items are loaded yet, it falls back to
 * a fresh channel request.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

class LoadMoreListener implements OnLastItemVisibleListener {
	final ChannelListFragment fragment;

	LoadMoreListener(ChannelListFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onLastItemVisible() {
		fragment.refreshList.getLoadingLayoutProxy().setLastUpdatedLabel("");

		HeaderViewListAdapter adapter = (HeaderViewListAdapter) fragment.listView.getAdapter();
		// Without a network the refresh spinner is stopped, and the request below is still built.
		if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
			fragment.refreshList.onRefreshComplete();
		}
		if (fragment.listView.getAdapter() != null && !adapter.getWrappedAdapter().isEmpty()) {

			// The wrapped adapter excludes the gallery header, so getCount() - 1 is the last news
			// item, e.g. index 19 of 20.
			NewsChannelNews item = (NewsChannelNews) adapter.getWrappedAdapter().getItem(adapter.getWrappedAdapter().getCount() - 1);

			// Placeholders of channelLoadMorePath are filled in order: channel id, URL-encoded
			// update time, "15", item id.
			List<String> arguments = new ArrayList<String>();
			arguments.add(fragment.channelId);
			arguments.add(URLEncoder.encode(item.updateTime));
			arguments.add("15");
			arguments.add(item.id);

			String urlString = NetworkUtils.fillPlaceholdersList(ApiPaths.channelLoadMorePath, arguments);
			fragment.startLoading(urlString, ChannelRequestType.channel_LoadMore);

		} else {
			fragment.requestChannelList();
		}
	}
}
