/*
 * Loads a channel's news for a pull-to-refresh ListView, either from the local NewsChannelDao
 * store or from NewsDataManager, and applies the result to the list's NewsListAdapter. loadLocal
 * and loadOnline take the same positional array and copy it into fields, which onLocalLoaded and
 * onOnlineLoaded then use. The request type decides the list change: channel_List installs a new
 * adapter, channel_LoadMore appends and channel_refresh prepends. Online list and refresh results
 * are also saved to NewsChannelDao item by item.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.NewsListAdapter;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.entry.dao.NewsChannelDao;
import com.lz.activity.huaibei.app.entry.download.AdsLoadTask;
import com.lz.activity.huaibei.app.entry.download.task.BaseLoadTask;
import com.lz.activity.huaibei.app.entry.fragment.MyGallery;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 频道列表的中间层
 */
public class ChannelNewsLoadTask extends BaseLoadTask {

	private Context context;

	private String channelId;

	private ChannelRequestType loadType;

	private PullToRefreshListView pullRefreshList;

	private ListView listView;

	private MyGallery gallery;

	private int position = 0;

	/**
	 * Used as the key for the local store query and passed on to AdsLoadTask.
	 */
	private String extraParam = null;

	final ChannelListFragment pageFragment;
	
	private View loadingView;

	public ChannelNewsLoadTask(final ChannelListFragment fragment,
			final Context context) {
		super(context);
		pageFragment = fragment;
	}

	@Override
	public Object loadOnline(Object[] param) {
		// Param layout, shared with loadLocal: 0 context, 1 channel id, 2 request type, 3 pull
		// list, 4 gallery, 5 position, 6 loading view, 7 extra string.
		context = (Context) param[0];
		channelId = (String) param[1];

		loadType = (ChannelRequestType) param[2];
		pullRefreshList = (PullToRefreshListView) param[3];
		gallery = (MyGallery) param[4];
		// Parsed through String.valueOf, so either an Integer or a numeric String works; other
		// text throws NumberFormatException.
		position = Integer.parseInt(String.valueOf(param[5]));
		loadingView = (View) param[6];
		extraParam = (String) param[7];
		Map map = null;
		try {
			// Any exception, including one from the saves below, is printed and swallowed. The map
			// is still returned, whether null or only partly saved.
			map = NewsDataManager.getInstance().loadData(context,
					channelId);
			// Only first-page and refresh results are stored; load-more pages are shown but not
			// saved.
			if (map != null
					&& (loadType.equals(ChannelRequestType.channel_List) || loadType
							.equals(ChannelRequestType.channel_refresh))) {

				ArrayList<NewsChannelNews> newsLife = null;
				// 从网络获取新闻信息
				if (((ArrayList<NewsChannelNews>) map
						.get("newChannelNewsSet")) != null
						&& ((ArrayList<NewsChannelNews>) map
								.get("newChannelNewsSet")).size() > 0) {

					newsLife = (ArrayList<NewsChannelNews>) map
							.get("newChannelNewsSet");
					saveNewsItems(newsLife);
				}

				// Pinned items sit under a separate key and are saved after the regular list.
				ArrayList<NewsChannelNews> newsLifeTop = null;

				// 判断新闻置顶信息是否为空
				if (map != null && map.get("newChannelNewsSet_Top") != null) {
					newsLifeTop = (ArrayList<NewsChannelNews>) map
							.get("newChannelNewsSet_Top");
					if (newsLifeTop != null && newsLifeTop.size() > 0) {
						saveNewsItems(newsLifeTop);

					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;

	}

	@Override
	public void onLocalLoaded(Object result, Object[] params) {
		// 获取广告
		listView = pullRefreshList.getRefreshableView();
		// The ad request starts on every local result, before it is known whether the result holds
		// any news.
		Object[] object = new Object[] { context, gallery, extraParam, listView,
				0 };
		new AdsLoadTask().execute(object);
		Map map = (Map) result;
		// Here the loading view is hidden only when the result holds a news list, and the
		// pull-to-refresh state is never completed; an empty list changes nothing.
		if (map != null && map.get("newChannelNewsSet") != null) {
			listView = pullRefreshList.getRefreshableView();
			ArrayList<NewsChannelNews> newsLife = (ArrayList<NewsChannelNews>) map
					.get("newChannelNewsSet");
			loadingView.setVisibility(View.GONE);
			if (newsLife.size() != 0) {
				// 不为空时，判断加载类型（第一次初始化直接赋值，加载更多和刷新时加入适配器）
				if (loadType.equals(ChannelRequestType.channel_List)) {
					NewsListAdapter newsListAdapter = new NewsListAdapter(
							newsLife, context);
					listView.setAdapter(newsListAdapter);
				} else if (loadType
						.equals(ChannelRequestType.channel_LoadMore)) 
				{
					// Once header views exist, ListView.getAdapter returns a
					// HeaderViewListAdapter, so the NewsListAdapter has to be unwrapped; otherwise
					// it is returned directly.
					if (listView.getAdapter() instanceof HeaderViewListAdapter) 
					{
						((NewsListAdapter) ((HeaderViewListAdapter) listView
								.getAdapter()).getWrappedAdapter())
								.addItems(newsLife);
					}
					else 
					{
						((NewsListAdapter) listView.getAdapter())
						.addItems(newsLife);
					}
				}
				// 当请求类型为刷新时
				else if (loadType
						.equals(ChannelRequestType.channel_refresh)) 
				{
					if (listView.getAdapter() instanceof HeaderViewListAdapter) 
					{
						((NewsListAdapter) ((HeaderViewListAdapter) listView
								.getAdapter()).getWrappedAdapter()).prependItems(newsLife);
					}
					else 
					{
						((NewsListAdapter) listView.getAdapter())
						.prependItems(newsLife);
					}
				}
			}
		}
	}
	
	/**
	 * Saves one item at a time through the NewsChannelDao singleton; an empty list saves nothing.
	 */
	void saveNewsItems(ArrayList<NewsChannelNews> items){
		for (NewsChannelNews item : items) {
			NewsChannelDao.getInstance().saveNews(
					item);
		}
	}
	
	@Override
	public Object loadLocal(final Object[] params) {
		loadType = (ChannelRequestType) params[2];
		context = (Context) params[0];
		channelId = (String) params[1];
		pullRefreshList = (PullToRefreshListView) params[3];
		gallery = (MyGallery) params[4];
		position = Integer.parseInt(String.valueOf(params[5]));
		loadingView = (View) params[6];
		extraParam = (String) params[7];
		// Only a first-page request reads the local store, queried by extraParam rather than
		// channelId; every other type returns null.
		if (loadType.equals(ChannelRequestType.channel_List)) {
			return NewsChannelDao.getInstance().getNewsByChannel(
					extraParam);
		}
		return null;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onOnlineLoaded(Object result, Object[] params) {
		Map map = (Map) result;
		// The pull spinner and loading view are cleared first, so they stop on every outcome,
		// including empty or null results.
		pullRefreshList.onRefreshComplete();
		loadingView.setVisibility(View.GONE);
		if (map != null && map.get("newChannelNewsSet") != null) {
			listView = pullRefreshList.getRefreshableView();
			ArrayList<NewsChannelNews> newsLife = (ArrayList<NewsChannelNews>) map
					.get("newChannelNewsSet");
			// Empty-list toasts: with the network up, load-more says there is no more data,
			// refresh says the data is already the newest, and any other type says there is no
			// data. Offline, the load-failure message is shown. The null-map branch below picks
			// the same toasts.
			if (newsLife.size() == 0) {
				// 有网络判断首次请求
				if (NetworkUtils.isNetworkAvailable(context)) {
					// 判断加载更多有无数据
					if (loadType != null
							&& loadType
									.equals(ChannelRequestType.channel_LoadMore)) {
						ToastUtils.show(context,
								R.string.hasNoMoreDatasError);
					} else if (loadType != null
							&& loadType
									.equals(ChannelRequestType.channel_refresh)) {
						ToastUtils.show(context,
								R.string.isLastNewData);
					} else {
						ToastUtils.show(context, R.string.noDatasError);
					}
				} else {
					ToastUtils
							.show(context, R.string.loadServiceDatasError);
				}
			} else {
				// 不为空时，判断加载类型（第一次初始化直接赋值，加载更多和刷新时加入适配器）
				if (loadType.equals(ChannelRequestType.channel_List)) {
					// Same adapter rule as onLocalLoaded: channel_List replaces the adapter,
					// load-more appends at the end, and refresh prepends at the top.
					NewsListAdapter newsListAdapter = new NewsListAdapter(
							newsLife, context);
					listView.setAdapter(newsListAdapter);
				} else if (loadType
						.equals(ChannelRequestType.channel_LoadMore)) {
					if (listView.getAdapter() instanceof HeaderViewListAdapter) {
						((NewsListAdapter) ((HeaderViewListAdapter) listView
								.getAdapter()).getWrappedAdapter())
								.addItems(newsLife);
					} else 
					{
						((NewsListAdapter) listView.getAdapter())
						.addItems(newsLife);
					}
				}
				// 当请求类型为刷新时
				else if (loadType
						.equals(ChannelRequestType.channel_refresh)) {
					if (listView.getAdapter() instanceof HeaderViewListAdapter) {
						((NewsListAdapter) ((HeaderViewListAdapter) listView
								.getAdapter()).getWrappedAdapter())
								.prependItems(newsLife);
					} else {
						((NewsListAdapter) listView.getAdapter())
						.prependItems(newsLife);
					}
				}
			}
		} else 
		{
			// 有网络判断首次请求
			if (NetworkUtils.isNetworkAvailable(context)) 
			{
				// 判断加载更多有无数据
				if (loadType != null
						&& loadType.equals(ChannelRequestType.channel_LoadMore)) 
				{
					ToastUtils.show(context, R.string.hasNoMoreDatasError);
				} else if (loadType != null&& loadType.equals(ChannelRequestType.channel_refresh)) 
				{
					ToastUtils.show(context,R.string.isLastNewData);
				} else 
				{
					ToastUtils.show(context, R.string.noDatasError);
				}
			} else 
			{
				ToastUtils.show(context, R.string.loadServiceDatasError);
			}
		}
	}
}
