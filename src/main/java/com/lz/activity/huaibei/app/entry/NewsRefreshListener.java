/*
 * Pull-to-refresh listener for the activity list. A pull down asks the server for up to 20 items
 * newer than the first shown item's publishTime, load type 2. A pull up asks for up to 20 items
 * older than the last item's publishTime, load type 3. Both send personId as applyphone and go
 * through myActivity.loadData. An empty list sends no request.
 */
package com.lz.activity.huaibei.app.entry;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.app.service.NewsActivitys;

import java.net.URLEncoder;

class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyActivity myActivity;
	NewsRefreshListener(MyActivity myActivity) {
		this.myActivity = myActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		HeaderViewListAdapter adapter = (HeaderViewListAdapter) myActivity.listView
				.getAdapter();
		// Nothing is requested when the wrapped list is empty, because there is no timestamp to
		// page from.
		if (myActivity.listView.getAdapter() != null
				&& !adapter.getWrappedAdapter().isEmpty()) {
			String time = null;
			// Item 0 is taken as the newest entry. Its publishTime is URL-encoded into the date
			// parameter.
			time = ((NewsActivitys) adapter.getWrappedAdapter().getItem(0)).publishTime;

			String newsGroupOrderUrl_AGL = UrlConstants.serverUrl
					+ ApiPaths.ACTIVITY_NEWER_PATH
					+ "?groupId=HB_ACTIVITY_GROUP"
					+ "&size=20&date="
					+ URLEncoder.encode(time) + "&applyphone="
					+ myActivity.personId;
			myActivity.loadData(newsGroupOrderUrl_AGL, 2);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		
		HeaderViewListAdapter adapter2 = (HeaderViewListAdapter) myActivity.listView
				.getAdapter();
		if (myActivity.listView.getAdapter() != null
				&& !adapter2.getWrappedAdapter().isEmpty()) {
			// With count items the oldest entry is at count - 1. For example, 20 items means index
			// 19.
			int it = adapter2.getWrappedAdapter().getCount();
			String time2 = ((NewsActivitys) adapter2.getWrappedAdapter()
					.getItem(it - 1)).publishTime;

			String newsGroupOrderUrl_AGL2 = UrlConstants.serverUrl
					+ ApiPaths.ACTIVITY_OLDER_PATH
					+ "?groupId=HB_ACTIVITY_GROUP"
					+ "&size=20&date="
					+ URLEncoder.encode(time2) + "&applyphone="
					+ myActivity.personId;
			myActivity.loadData(newsGroupOrderUrl_AGL2, 3);
		}

	}
}
