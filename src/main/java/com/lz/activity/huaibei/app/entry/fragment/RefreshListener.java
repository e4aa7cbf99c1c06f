/*
 * Handles a pull-down refresh of a channel list. It uses the newest loaded item, at index 0, as
 * the cursor for a refresh request. When nothing is loaded yet, it reloads the whole channel. The
 * placeholders are filled with the channel id, the encoded update time, "20" and the item id, in
 * that order.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

class RefreshListener implements OnRefreshListener {
	final ChannelListFragment fragment;

	RefreshListener(ChannelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) fragment.listView.getAdapter();

		// Blanks the last-updated text shown on the pull header.
		fragment.refreshList.getLoadingLayoutProxy().setLastUpdatedLabel("");

		if (adapter != null && adapter.getWrappedAdapter() != null && !adapter.getWrappedAdapter().isEmpty()) {

			// Index 0 of the wrapped adapter is the first news item, never the gallery header.
			NewsChannelNews item = (NewsChannelNews) adapter.getWrappedAdapter().getItem(0);

			List<String> arguments = new ArrayList<String>();
			arguments.add(fragment.channelId);
			arguments.add(URLEncoder.encode(item.updateTime));
			arguments.add("20");
			arguments.add(item.id);

			String urlString = NetworkUtils.fillPlaceholdersList(ApiPaths.channelRefreshPath, arguments);
			fragment.startLoading(urlString, ChannelRequestType.channel_refresh);

		} else {
			fragment.requestChannelList();
		}

	}
}
