/*
 * Shows one channel's or topic's news as a pull-to-refresh list with a MyGallery carousel as its
 * header. newInstance reuses a cached instance or creates one, passing channelId, name and the
 * ChannelOrTopic ordinal through the arguments bundle that onCreate reads back. onCreateView
 * builds the view tree only once. Later calls just reattach it, and reload when the list is still
 * empty. The load-more, refresh and item-click listeners read this fragment's package-visible
 * fields and call back into loadChannelNews, which cancels a running ChannelNewsLoader before
 * starting the next one.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.ChannelNewsLoader;
import com.lz.activity.huaibei.app.entry.fragment.MyGallery;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 快讯fragment
 */
public class ChannelFragment extends Fragment {
	/**
	 * Package-visible so the listeners can build request paths from it; stays null if the fragment
	 * had no arguments.
	 */
	String channelId;
	ListView listView = null;
	Context context;
	private String channelName;
	private MyGallery headerGallery;
	private View rootView = null;
	/**
	 * Set only in the first onCreateView; the listeners and the loader use it, so it is null
	 * before that.
	 */
	PullToRefreshListView pullRefreshList = null;
	private View loadingBar = null;
	/**
	 * Cache of fragments keyed by channelId + position, e.g. "12" + 0 gives "120"; it is static
	 * and a fragment leaves it when the fragment is destroyed.
	 */
	static HashMap fragmentCache = new HashMap();
	/**
	 * The last loader started, kept only so the next loadChannelNews can cancel it while it is
	 * still running.
	 */
	private ChannelNewsLoader loadTask = null;

	/**
	 * Stays null when the stored ordinal matches neither constant.
	 */
	private ChannelOrTopic typeFrom;

	/**
	 * 传入channelid 和下标position
	 */
	static ChannelFragment newInstance(String channelId,
			String channelName, int position,ChannelOrTopic typeFrom) {
		ChannelFragment fragment = null;
		// On a cache hit the given name and typeFrom are ignored, and the fragment keeps the
		// arguments it was first created with.
		fragment = (ChannelFragment) fragmentCache.get(channelId + position);
		if (fragment == null) {
			fragment = new ChannelFragment();
			Bundle bundle = new Bundle();
			bundle.putString("channelId", channelId);
			bundle.putString("name", channelName);
			bundle.putInt("typeFrom", typeFrom.ordinal());
			fragment.setArguments(bundle);
			fragmentCache.put(channelId + position, fragment);
		}
		return fragment;
	}

	/**
	 * 根据参数不同显示不同频道新闻
	 * 
	 * @param refreshStr
	 * @param type
	 */
	final synchronized void loadChannelNews(String refreshStr, ChannelRequestType type,
			NewsChannelNews newsChannelNews) {
		// The loader receives its inputs by position in this order: context, request path, request
		// type, pull list, gallery, channel id, source type, anchor item, loading bar.
		Object[] loadParam = new Object[] { context, refreshStr,
				type, pullRefreshList, headerGallery, channelId, typeFrom,
				newsChannelNews, loadingBar };
		// Only a RUNNING task is cancelled; one still PENDING or already FINISHED is left alone,
		// and synchronized keeps two callers from interleaving this swap.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		loadTask = new ChannelNewsLoader(context);
		loadTask.execute(loadParam);
	}

	/**
	 * 加载第一页(map) 在Fragment里面的加载
	 */
	public void loadInitialPage() {
		// First page: the path placeholders are filled with the channel id and then "20", and no
		// anchor item is passed because nothing is loaded yet.
		ArrayList<String> params = new ArrayList<String>();
		params.add(channelId);
		params.add("20");
		loadChannelNews(NetworkUtils.fillPlaceholdersList(
				ApiPaths.channelListPath, params),
				ChannelRequestType.channel_List, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Bundle arguments = getArguments();
			channelId = arguments.getString("channelId");
			channelName = arguments.getString("name");
			// getInt returns 0 when the key is absent, which equals channel's ordinal, so a bundle
			// without typeFrom reads as channel.
			int typeInt = arguments.getInt("typeFrom");
			if(typeInt == ChannelOrTopic.channel.ordinal()){
				typeFrom = ChannelOrTopic.channel;
			}else if(typeInt == ChannelOrTopic.topic.ordinal()){
				typeFrom = ChannelOrTopic.topic;
			}
			
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 缓存过不在再读一遍，用缓存
		if (rootView != null) {
			// 删除缓存视图，防止缓存第二次复用时冲突抛出异常
			ViewGroup viewGroup = (ViewGroup) rootView.getParent();
			// A view can have only one parent, so the cached rootView is detached from its old
			// container before it is returned again.
			if (viewGroup != null) {
				viewGroup.removeView(rootView);
			}
			ListView rootList = listView;
			HeaderViewListAdapter adapterList = (HeaderViewListAdapter) rootList
					.getAdapter();
			// A null adapter means no load has set data yet; together with an empty wrapped
			// adapter, it sends the first-page request again.
			if (adapterList == null || adapterList.getWrappedAdapter() == null
					|| adapterList.getWrappedAdapter().isEmpty()) {
				loadInitialPage();
			}
		} else {
			// First creation: inflate, wire the gallery header and the listeners, then load. The
			// header is added before any adapter is set, which older platform versions require.
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_item_list, container, false);
			context = getActivity();
			loadingBar = rootView.findViewById(R.id.loading_barlist);
			// 获取频道下拉布局信息
			pullRefreshList = (PullToRefreshListView) rootView
					.findViewById(R.id.newschannel_list);
			// 获取实际的listview
			listView = pullRefreshList.getRefreshableView();
			// 获取轮播的gallery
			headerGallery = new MyGallery(context);

			// The gallery is given the enclosing ViewPager only when the container actually holds
			// one.
			if(container!=null && container.findViewById(R.id.pager)!=null){
				ViewPager pager = (ViewPager) container.findViewById(R.id.pager);
				headerGallery.setmPager(pager);
			}
		    
			// 添加galleryView为listView的headerView
			listView.addHeaderView(headerGallery);
			// 设置只能从顶部下拉
			pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			// 设置监听下拉底部 加载更多
			pullRefreshList.setOnLastItemVisibleListener(new ChannelLoadMoreListener(this));
			// 设置下拉刷新监听
			pullRefreshList.setOnRefreshListener(new ChannelRefreshListener(this));
			// listView 中item设置监听事件
			listView.setOnItemClickListener(new ChannelItemClickListener(this));
			// 在对应的Fragment中请求对应的网络数据
			loadInitialPage();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Removal goes through values() because the fragment does not keep its own cache key.
		fragmentCache.values().remove(this);
		super.onDestroy();
	}
}
