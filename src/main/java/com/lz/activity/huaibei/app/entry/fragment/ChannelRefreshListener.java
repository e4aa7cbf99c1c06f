package com.lz.activity.huaibei.app.entry.fragment;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 向下滑动
 */
class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ChannelFragment fragment;
	
	ChannelRefreshListener(ChannelFragment fragmentRef){
		fragment = fragmentRef;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The adapter may be null before the first load completes, so every part is checked.
		HeaderViewListAdapter adapterFarm = (HeaderViewListAdapter) fragment.listView
				.getAdapter();
		// 清空最后更新时间标签
		fragment.pullRefreshList.getLoadingLayoutProxy()
				.setLastUpdatedLabel("");
		if (adapterFarm != null
				&& adapterFarm.getWrappedAdapter() != null
				&& !adapterFarm.getWrappedAdapter()
						.isEmpty()) {
			// A refresh anchors on the first (newest) row and asks for items after it.
			NewsChannelNews newChannelNews = (NewsChannelNews) adapterFarm
					.getWrappedAdapter().getItem(0);
			ArrayList<String> params = new ArrayList<String>();
			params.add(fragment.channelId);
			params.add(URLEncoder.encode(newChannelNews.publishTime));
			params.add("20");
			// 添加params刷新的请求路径
			String refreshStr = NetworkUtils.fillPlaceholdersList(
					ApiPaths.channelRefreshPath, params);
			fragment.loadChannelNews(refreshStr,
					ChannelRequestType.channel_refresh, newChannelNews);
			Logger.debug("urlStringrefresh=" + refreshStr);
		} else {
			// 下拉重新加载第一页
			fragment.loadInitialPage();
		}
	}
}
