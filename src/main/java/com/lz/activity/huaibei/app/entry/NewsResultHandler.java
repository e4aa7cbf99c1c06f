/*
 * Handler that applies a finished load to the activity list. It always ends the pull-to-refresh
 * animation. It then reads the parsed map that NewsLoadRunnable left in activity.params and, for a
 * message with what 0, applies it by arg1. 1 builds a new ActivityListAdapter. 2 prepends the
 * items to the current adapter. 3 appends them. After that, item clicks are bound again. An empty
 * or missing result shows a "no more data" toast.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Handler;
import android.os.Message;
import android.widget.HeaderViewListAdapter;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.adapter.ActivityListAdapter;
import com.lz.activity.huaibei.app.service.NewsActivitys;

import java.util.ArrayList;

//刷新列表
class NewsResultHandler extends Handler {
	final MyActivity activity;

	NewsResultHandler(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Called first so the refresh indicator stops on every path, including empty results.
		activity.refreshListView.onRefreshComplete();
		// The check is on the "activitiesSet" key, but the list itself is read from
		// "newsLifesArrayList".
		if (activity.params != null && activity.params.size() != 0
				&& activity.params.get("activitiesSet") != null) {

			@SuppressWarnings("unchecked")
			ArrayList<NewsActivitys> newsActivitysArrayList = (ArrayList<NewsActivitys>) activity.params
					.get("newsLifesArrayList");

			activity.items = newsActivitysArrayList;

			if (message.what == 0) {
				switch (message.arg1) {
				case 1:
					activity.adapter = new ActivityListAdapter(
							activity.context, activity.items);
					activity.listView.setAdapter(activity.adapter);
					break;
				case 2:
					// With header or footer views, ListView wraps the adapter in a
					// HeaderViewListAdapter, so the real ActivityListAdapter must be unwrapped
					// before items are added.
					if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
						HeaderViewListAdapter adapter2 = (HeaderViewListAdapter) activity.listView
								.getAdapter();
						activity.adapter = (ActivityListAdapter) adapter2
								.getWrappedAdapter();
						activity.adapter
								.prependItems(activity.items);
					} else {
						activity.adapter = (ActivityListAdapter) activity.listView
								.getAdapter();
						activity.adapter
								.prependItems(activity.items);
					}

					break;
				case 3:
					if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
						HeaderViewListAdapter adapter2 = (HeaderViewListAdapter) activity.listView
								.getAdapter();
						activity.adapter = (ActivityListAdapter) adapter2
								.getWrappedAdapter();
						activity.adapter.addItems(activity.items);
					} else {
						activity.adapter = (ActivityListAdapter) activity.listView
								.getAdapter();
						activity.adapter.addItems(activity.items);
					}

					break;
				default:
					break;
				}
				// The item click listener is bound again after each successful load.
				if (activity.params != null)
					activity.initItemClick();
			}
		} else {
			Toast.makeText(activity.context, "没有更多的数据", Toast.LENGTH_SHORT).show();
		}

	}
}
