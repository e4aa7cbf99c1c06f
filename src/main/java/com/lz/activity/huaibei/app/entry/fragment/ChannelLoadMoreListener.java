/*
 * Loads the next page when the list's last row becomes visible. The request is anchored on the
 * last loaded item's publish time and id, and passes that item along. When the list has no items,
 * it falls back to the first page.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 上滑底部加载更多数据
 */
class ChannelLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ChannelFragment fragment;
	
	ChannelLoadMoreListener(ChannelFragment fragmentRef){
		fragment = fragmentRef;
	}

	@Override
	public void onLastItemVisible() {
		// 清空最后更新时间标签
		fragment.pullRefreshList.getLoadingLayoutProxy()
				.setLastUpdatedLabel("");
		HeaderViewListAdapter adapterFarm = (HeaderViewListAdapter) fragment.listView
				.getAdapter();
		// Hides the pull progress before the new request starts; offline it is left showing.
		if (NetworkUtils.isNetworkAvailable(fragment.context)) {
			// 网络正常时：加载更多关闭progressBar
			fragment.pullRefreshList.onRefreshComplete();
		}
		// adapterFarm is the same adapter, cast; an empty wrapped adapter sends the request back
		// to the first page instead.
		if (fragment.listView.getAdapter() != null
				&& !adapterFarm.getWrappedAdapter().isEmpty()) {
			// 拿到加载的参数
			NewsChannelNews newChannelNews = (NewsChannelNews) adapterFarm
					.getWrappedAdapter().getItem(
							adapterFarm.getWrappedAdapter().getCount() - 1);
			ArrayList<String> params = new ArrayList<String>();
			params.add(fragment.channelId);
			// publishTime is URL-encoded, so for example a space becomes + and a colon becomes
			// %3A. The order channel id, time, "20", id fills channelLoadMorePath's placeholders.
			params.add(URLEncoder.encode(newChannelNews.publishTime));
			params.add("20");
			params.add(newChannelNews.id);
			// 添加params加载更多的请求路径
			String urlString = NetworkUtils.fillPlaceholdersList(
					ApiPaths.channelLoadMorePath, params);
			fragment.loadChannelNews(urlString,
					ChannelRequestType.channel_LoadMore, newChannelNews);
		} else {
			// (即使无网络也要请求一遍)
			fragment.loadInitialPage();
		}
	}

}
