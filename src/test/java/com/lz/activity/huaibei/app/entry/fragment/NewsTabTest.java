/*
 * Tests the news tab's channel tabs and channel lists against a local test server set up by
 * NewsData. newsTab reaches the home screen and waits until the main news fragment has its channel
 * titles. rows, untilRows and title read a channel fragment's news through its header wrapper, and
 * NewsTabPagesTest uses them too. The tests cover where the tab list comes from online and
 * offline, the first, newer and older pages of a channel and what the local store keeps, the
 * stored page when the server is down, and the detail screen with its favourite toggle.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.WelcomeActivity;
import com.lz.activity.huaibei.app.entry.dao.FavouriteDao;
import com.lz.activity.huaibei.app.entry.dao.NewsChannelDao;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.db.bean.FavouriteBean;
import com.lz.activity.huaibei.core.parser.NewsChannelTitleDao;
import com.lz.activity.huaibei.support.AppDriver;
import com.lz.activity.huaibei.support.NewsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** News tab: channel tabs, a channel's news (first page, newer, older), the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	NewsData data;

	@Before
	public void setUp() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
	}

	@After
	public void tearDown() {
		data.server.stop();
	}

	static NewsMainFragment newsTab() throws Exception {
		WelcomeActivity home = (WelcomeActivity) AppDriver.toHome();
		final NewsMainFragment f = (NewsMainFragment) home.getSupportFragmentManager()
				.findFragmentById(R.id.news_main_fragment);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// titleData stays null until the channel titles have loaded, so it marks the tab
				// as ready.
				return f.titleData != null;
			}
		}, 30000);
		return f;
	}

	static List<String> names(List titles) {
		List<String> names = new ArrayList<String>();
		for (Object t : titles) {
			// Each entry of the raw list is cast to NewsChannelTitle to read its name.
			names.add(((NewsChannelTitle) t).name);
		}
		return names;
	}

	static Adapter rows(ChannelFragment cf) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) cf.listView.getAdapter();
		return a == null ? null : a.getWrappedAdapter();
	}

	static void untilRows(final ChannelFragment cf, final int n) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(cf) != null && rows(cf).getCount() == n;
			}
		}, 30000);
	}

	static String title(ChannelFragment cf, int i) {
		return ((NewsChannelNews) rows(cf).getItem(i)).title;
	}

	@Test
	public void channelTabsComeFromTheServerWithTheBuiltInTabs() throws Exception {
		NewsMainFragment f = newsTab();
		// Six tabs in this order, though the local store holds only two titles under
		// APP_NEWS_CHANNEL, as the last assertion shows.
		assertEquals(Arrays.asList("要闻", "专题", "本地", "图片", "视频", "论坛"), names(f.titleData));
		assertEquals(6, f.pagerAdapter.getCount());
		// The indicator's first child holds one view per tab.
		assertEquals(6, ((android.view.ViewGroup) f.indicator.getChildAt(0)).getChildCount());
		assertEquals(2, NewsChannelTitleDao.getInstance().queryByParentId("APP_NEWS_CHANNEL").size());
	}

	@Test
	public void offlineTheStoredChannelsShow() throws Exception {
		final NewsMainFragment f = newsTab();
		ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService("connectivity");
		// Types 0 and 1 are ConnectivityManager's mobile and Wi-Fi types; both are marked
		// disconnected so the reload runs without a network.
		for (int type = 0; type < 2; type++) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
					true, NetworkInfo.State.DISCONNECTED));
		}
		// The old list stays meanwhile: the pager reads it on any layout pass.
		final List online = f.titleData;
		// The wait compares by identity: a new list object shows that the task has replaced the
		// titles, even if the names are the same.
		new ChannelLoadTask(f, f.getActivity()).execute(f.getActivity());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return f.titleData != online;
			}
		}, 30000);
		List<String> names = names(f.titleData);
		assertEquals(6, names.size());
		// Offline the order is not checked, only that the same six tabs come back.
		assertTrue(names.containsAll(Arrays.asList("要闻", "本地", "专题", "图片", "视频", "论坛")));
	}

	@Test
	public void channelNewsFirstPageNewerAndOlderAreShownAndKept() throws Exception {
		newsTab();
		// The fragment for channel 7 is found in the static cache under key 70.
		ChannelFragment cf = (ChannelFragment) ChannelFragment.fragmentCache.get("70");
		untilRows(cf, 2);
		assertEquals("第二条", title(cf, 0));
		assertEquals("第一条", title(cf, 1));

		data.addArticles(NewsData.article("4", "7", "2026-12-03 08:00:00", "第三条", 0));
		// Refresh fetches the newer article 4, which becomes row 0.
		new ChannelRefreshListener(cf).onRefresh(cf.pullRefreshList);
		untilRows(cf, 3);
		assertEquals("第三条", title(cf, 0));

		data.addArticles(NewsData.article("0", "7", "2026-11-30 08:00:00", "更早", 0));
		// Reaching the end loads the older article 0 into the last row, at index 3.
		new ChannelLoadMoreListener(cf).onLastItemVisible();
		untilRows(cf, 4);
		assertEquals("更早", title(cf, 3));
		// The channel store kept all four articles under newChannelNewsSet.
		assertEquals(4, ((List) NewsChannelDao.getInstance().getNewsByChannel("7").get("newChannelNewsSet")).size());
	}

	@Test
	public void aStoredPageShowsWhenTheServerIsDown() throws Exception {
		newsTab();
		ChannelFragment cf = (ChannelFragment) ChannelFragment.fragmentCache.get("70");
		untilRows(cf, 2);
		data.server.stop();
		// Dropping the adapter makes the wait below depend on the reload, not on the list already
		// shown.
		cf.listView.setAdapter(null);
		cf.loadInitialPage();
		untilRows(cf, 2);
		assertEquals("第二条", title(cf, 0));
	}

	@Test
	public void openingANewsShowsItAndFavouritesToggle() throws Exception {
		newsTab();
		ChannelFragment cf = (ChannelFragment) ChannelFragment.fragmentCache.get("70");
		untilRows(cf, 2);
		data.write("files/news/2.html", "<html><body>正文</body></html>");
		// The first news row sits at the header count, since list positions include header views.
		cf.listView.performItemClick(null, cf.listView.getHeaderViewsCount(), 0);
		Intent intent = shadowOf(cf.getActivity()).getNextStartedActivity();
		final FragmentContentActivity detail = Robolectric.buildActivity(FragmentContentActivity.class, intent)
				.setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The page is loaded from the resource URL with the news id, which is 2 for the newest
		// row.
		assertEquals(UrlConstants.RESOURCE_URL + "/news/2.html", shadowOf(detail.webView).getLastLoadedUrl());

		// Favourites are looked up by id here, so a bean with only the id set serves as the key.
		final FavouriteBean key = new FavouriteBean();
		key.setId("2");
		// favourited flips once the add has finished, so the wait ends before the store is read.
		detail.favouriteButton.performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return detail.favourited;
			}
		}, 30000);
		assertEquals("第二条", FavouriteDao.getInstance().findFavourite(key).getTitle());
		detail.favouriteButton.performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return !detail.favourited;
			}
		}, 30000);
		// The second tap removes the favourite, and the lookup then returns null.
		assertEquals(null, FavouriteDao.getInstance().findFavourite(key));
	}
}
