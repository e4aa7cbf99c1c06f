/*
 * Loads the channel tab list for NewsMainFragment. loadOnline queries NewsDataManager with the
 * user id and cacheKey, stores the whole result map in the fragment's service cache under
 * "channelTitles", rewrites the locally stored channels and appends the built-in tabs.
 * onOnlineLoaded falls back to the channels stored in NewsChannelTitleDao when the online result
 * is empty, then sets titleData and refreshes the pager adapter and the tab indicator. loadLocal
 * only records the context and returns null. Both load methods expect a Context as the first
 * argument.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.download.task.BaseLoadTask;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.parser.NewsChannelTitleDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelLoadTask extends BaseLoadTask {
	/**
	 * Serves both as the query value sent to NewsDataManager and as the parent id under which
	 * NewsChannelTitleDao stores the channels.
	 */
	private String cacheKey = "APP_NEWS_CHANNEL";
	private Context context;
	final NewsMainFragment fragment;

	protected ChannelLoadTask(NewsMainFragment newsMainFragment, Context paramContext) {
		super(paramContext);
		this.fragment = newsMainFragment;
	}

	// Appends the built-in tabs; the topic tab goes to the second position
	private List addDefaultChannels(List paramList) {
		// A null list is replaced by a new one, so the result is never null and always holds the
		// four built-in tabs.
		if (paramList == null)
			paramList = new ArrayList();
		NewsChannelTitle localNewsChannelTitle1 = new NewsChannelTitle();
		localNewsChannelTitle1.name = "\u56FE\u7247";
		localNewsChannelTitle1.type = -2;
		paramList.add(localNewsChannelTitle1);
		NewsChannelTitle localNewsChannelTitle2 = new NewsChannelTitle();
		localNewsChannelTitle2.name = "\u89C6\u9891";
		localNewsChannelTitle2.type = -3;
		paramList.add(localNewsChannelTitle2);
		NewsChannelTitle localNewsChannelTitle3 = new NewsChannelTitle();
		localNewsChannelTitle3.name = "\u8BBA\u575B";
		localNewsChannelTitle3.type = -4;
		paramList.add(localNewsChannelTitle3);
		NewsChannelTitle localNewsChannelTitle4 = new NewsChannelTitle();
		localNewsChannelTitle4.name = "\u4E13\u9898";
		localNewsChannelTitle4.type = -1;
		// At least three entries exist by now, so the topic tab lands at index 1. For server
		// channels A and B the result is A, topic, B, -2, -3, -4; with no server channels it is
		// -2, topic, -3, -4.
		if (paramList.size() > 1)
			paramList.add(1, localNewsChannelTitle4);
		else
			paramList.add(localNewsChannelTitle4);
		return paramList;
	}

	@Override
	public Object loadLocal(Object[] paramArrayOfObject) {
		this.context = ((Context) paramArrayOfObject[0]);
		return null;
	}

	@Override
	public Object loadOnline(Object[] paramArrayOfObject) {
		Map localMap1 = null;
		this.context = ((Context) paramArrayOfObject[0]);
		List localList1 = new ArrayList();
		localList1.add(AppConfig.userId);
		localList1.add(this.cacheKey);
		try {
			// If the query throws, localMap1 stays null and the method returns null, which leaves
			// the stored-channel fallback to onOnlineLoaded.
			localMap1 = NewsDataManager.getInstance().queryWithList(this.context, localList1);
			this.fragment.newsService.getCache().put("channelTitles", localMap1);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		List localList2 = null;
		if (localMap1 != null) {
			ArrayList localArrayList = (ArrayList) localMap1.get("newChanneltitles");
			List localList3 = localArrayList;
			if (localList3 != null && localList3.size() > 0) {
				Logger.debug(new StringBuilder("NewsChannelTitle:size").append(localList3.size()).toString());
				// Stored channels are deleted and rewritten only when the server returned at least
				// one, so an empty response keeps the previous local copy for the offline
				// fallback.
				NewsChannelTitleDao.getInstance().deleteByParentId(this.cacheKey);
				for (NewsChannelTitle localNewsChannelTitle : (List<NewsChannelTitle>) localList3) {
					Logger.debug(new StringBuilder("NewsChannelTitle:").append(localNewsChannelTitle.name).toString());
					NewsChannelTitleDao.getInstance().insert2(localNewsChannelTitle);
				}
			}
			// Runs even for a null or empty fetched list, so any non-null map yields at least the
			// built-in tabs.
			localList2 = addDefaultChannels(localList3);
		}
		return localList2;
	}

	@Override
	public void onLocalLoaded(Object paramObject, Object[] paramArrayOfObject) {
		ArrayList localArrayList = (ArrayList) paramObject;
		// Only a non-empty list replaces titleData. The pager adapter is refreshed before the
		// indicator rebuilds and refreshes its tabs.
		if ((localArrayList != null) && (localArrayList.size() != 0)) {
			this.fragment.titleData = localArrayList;
			this.fragment.pagerAdapter.refresh();
			this.fragment.indicator.rebuildTabs();
			this.fragment.indicator.refreshTabs();
		}
	}

	@Override
	public void onOnlineLoaded(Object paramObject, Object[] paramArrayOfObject) {
		// The progress layout is hidden whatever the result.
		this.fragment.progressLayout.setVisibility(View.GONE);
		boolean bool = false;
		ArrayList localArrayList = (ArrayList) paramObject;
		// A null or empty online result is replaced by the stored channels plus the built-in tabs.
		// Because addDefaultChannels never returns an empty list, this fallback yields at least
		// four tabs.
		if ((localArrayList == null) || (localArrayList.size() == 0)) {
			localArrayList = (ArrayList) addDefaultChannels(NewsChannelTitleDao.getInstance().queryByParentId(this.cacheKey));
			if ((localArrayList == null) || (localArrayList.size() == 0))
				bool = true;
		}
		if (bool) {
			// The no-internet toast appears only when no channel list is available and the network
			// is down.
			if (!NetworkUtils.isNetworkAvailable(this.context))
				ToastUtils.show(this.context, R.string.loadNoInternet);
		} else {
			// Same refresh order as onLocalLoaded: data first, then the adapter, then the tab
			// rebuild.
			this.fragment.titleData = localArrayList;
			this.fragment.pagerAdapter.refresh();
			this.fragment.indicator.rebuildTabs();
			this.fragment.indicator.refreshTabs();
		}
	}
}
