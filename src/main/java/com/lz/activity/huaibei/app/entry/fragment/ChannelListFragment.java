/*
 * Shows one news channel as a pull-to-refresh list with a gallery header and loads its items
 * through a background task. Instances are cached per channel id plus position, so the same
 * fragment and its inflated view are reused. onCreateView fetches again only when the list is
 * empty. Refresh, load-more and item clicks are handled by separate listener objects. These read
 * this fragment's package fields and call startLoading, which cancels a running task before
 * starting a new one.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.fragment.MyGallery;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelListFragment extends Fragment {
	String channelId;
	Context context;
	ListView listView = null;
	private View rootView = null;
	PullToRefreshListView refreshList = null;
	private View loadingBar = null;
	private ChannelNewsLoadTask loadTask = null;
	/**
	 * Keyed by channelId followed by the position as text, e.g. channel "news" at position 2 gives
	 * "news2"; onDestroy removes the entry by value.
	 */
	static HashMap<String, ChannelListFragment> fragmentCache = new HashMap<String, ChannelListFragment>();
	private MyGallery gallery;

	/**
	 * Returns the cached fragment for the key, otherwise builds one carrying channelId in its
	 * arguments; onCreate reads the id back from there.
	 */
	static ChannelListFragment getInstance(String channelId, int position) {
		ChannelListFragment fragment = fragmentCache.get(channelId + position);
		if (fragment == null) {
			fragment = new ChannelListFragment();
			Bundle args = new Bundle();
			args.putString("channelId", channelId);
			fragment.setArguments(args);

			fragmentCache.put(channelId + position, fragment);
		}
		return fragment;
	}

	/**
	 * A task still in the RUNNING state is cancelled with interruption so its results don't mix
	 * with the new request; a task in any other state is simply replaced.
	 */
	synchronized void startLoading(String url, ChannelRequestType type) {
		Object[] params = { context, url, type, refreshList, gallery, 1, loadingBar, channelId };
		// 传给加载任务的参数，依次为：context, url, type, refreshList, gallery, 1,
		// loadingBar, channelId
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);

		}
		loadTask = new ChannelNewsLoadTask(this, context);
		loadTask.execute(params);
	}

	/**
	 * 请求加载频道列表数据
	 */
	public void requestChannelList() {
		// The values fill ApiPaths.channelListPath's placeholders in list order: the channel id,
		// then "20".
		List<String> arguments = new ArrayList<String>();
		arguments.add(channelId);
		arguments.add("20");
		String urlString = NetworkUtils.fillPlaceholdersList(ApiPaths.channelListPath, arguments);
		Logger.d("urlString:" + urlString);
		startLoading(urlString, ChannelRequestType.channel_List);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, as when built outside getInstance, channelId stays null.
		if (getArguments() != null) {
			channelId = getArguments().getString("channelId");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A cached fragment keeps its rootView across view recreation, so the view is detached
		// from its old parent first; a View with a parent can't be added to another.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);

			// The adapter is a HeaderViewListAdapter because of the gallery header; data is
			// requested again only if nothing was loaded before.
			HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView.getAdapter();
			if (adapter == null || adapter.getWrappedAdapter() == null || adapter.getWrappedAdapter().isEmpty()) {
				requestChannelList();
			}

		} else {
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_list, container, false);
			context = getActivity();
			loadingBar = rootView.findViewById(R.id.loading_barlist);
			refreshList = (PullToRefreshListView) rootView.findViewById(R.id.newschannel_list);

			listView = refreshList.getRefreshableView();
			gallery = new MyGallery(context);
			// The gallery is linked to the ViewPager with id pager found inside the container,
			// when one exists.
			if (container != null && container.findViewById(R.id.pager) != null) {
				gallery.setmPager((ViewPager) container.findViewById(R.id.pager));
			}
			listView.addHeaderView(gallery);
			// Only pull-down from the top refreshes; reaching the end goes through
			// LoadMoreListener instead.
			refreshList.setMode(Mode.PULL_FROM_START);
			refreshList.setOnLastItemVisibleListener(new LoadMoreListener(this));

			refreshList.setOnRefreshListener(new RefreshListener(this));

			listView.setOnItemClickListener(new NewsItemClickListener(this));

			// First creation always loads the channel list.
			requestChannelList();
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Removing through the values view deletes this fragment's entry whatever key it was
		// stored under.
		fragmentCache.values().remove(this);
		super.onDestroy();
	}
}
