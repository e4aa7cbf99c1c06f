/*
 * Applies newly loaded life news to EntryFragment's pull-to-refresh list. The rows arrive through
 * the page's shared newsMap, and the message only says how to merge them. When the map holds
 * usable data and what is 0, arg1 decides whether the adapter is rebuilt or grown, and item clicks
 * are then rebound. Otherwise a toast says either that there is no more data or that there is no
 * network.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.os.Handler;
import android.os.Message;
import android.widget.HeaderViewListAdapter;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.NewsAdapter;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.ArrayList;

class LifesHandler extends Handler {

	final EntryFragment page;

	LifesHandler(EntryFragment page) {
		this.page = page;
	}

	@Override
	@SuppressWarnings(value = { "unchecked", "rawtypes" })
	public void handleMessage(Message msg) {
		// 完成主界面更新,拿到数据
		page.pullListView.onRefreshComplete();
		// The map must be non-empty and contain activitiesSet, yet the rows themselves are read
		// from newsLifesArrayList.
		if (page.newsMap != null && page.newsMap.size() != 0
				&& (page.newsMap.get("activitiesSet") != null)) {
			page.newsList = (ArrayList) page.newsMap
					.get("newsLifesArrayList");
			if (msg.what == 0) {
				// arg1 picks the update mode: 1 builds a fresh adapter, 2 puts newer rows on top, 3
				// adds older rows at the end.
				switch (msg.arg1) {
				case 1:
					this.page.newsAdapter = new NewsAdapter(this.page.context,
							this.page.newsList);
					this.page.listView.setAdapter(this.page.newsAdapter);
					this.page.newsAdapter.setItems(this.page.newsList);
					break;
				case 2:
					// A ListView with header or footer views reports a HeaderViewListAdapter, so
					// the NewsAdapter inside must be unwrapped before rows are added.
					if (this.page.listView.getAdapter() instanceof HeaderViewListAdapter) {
						HeaderViewListAdapter hvlAdapter = (HeaderViewListAdapter) this.page.listView
								.getAdapter();
						this.page.newsAdapter = (NewsAdapter) hvlAdapter
								.getWrappedAdapter();
						this.page.newsAdapter.prependItems(this.page.newsList);
						break;
					}
					this.page.newsAdapter = (NewsAdapter) this.page.listView
							.getAdapter();
					this.page.newsAdapter.prependItems(this.page.newsList);
					break;
				case 3:
					if (this.page.listView.getAdapter() instanceof HeaderViewListAdapter) {
						HeaderViewListAdapter hvlAdapter = (HeaderViewListAdapter) this.page.listView
								.getAdapter();
						this.page.newsAdapter = (NewsAdapter) hvlAdapter
								.getWrappedAdapter();
						this.page.newsAdapter.appendItems(this.page.newsList);
						break;
					}
					this.page.newsAdapter = (NewsAdapter) this.page.listView
							.getAdapter();
					this.page.newsAdapter.appendItems(this.page.newsList);
					break;
				}
				// Clicks are rebound after every mode, including an arg1 outside 1 to 3, which
				// leaves the adapter as it was.
				if (page.newsMap != null)
					page.bindItemClick();
			}
		} else if (NetworkUtils.isNetworkAvailable(page.context)) {
			Toast.makeText(page.context, "没有更多的数据", Toast.LENGTH_SHORT).show();
		} else {
			ToastUtils.show(page.context, R.string.loadNoInternet);
		}
	}
}
