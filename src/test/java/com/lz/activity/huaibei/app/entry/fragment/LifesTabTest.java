/*
 * Exercises the life tab against a local test server fed by NewsData, with five life channels and
 * three articles of channel 11 written before each test. lifeTab opens the home screen, taps the
 * tab and waits for the icon pager. The helpers below read icon labels, and read the channel list
 * rows through the header wrapper. The tests check the icon pages and their dots, that channels
 * stored from a first load fill the pager once the server is stopped, and that a channel's list
 * shows, refreshes, loads older news and opens a detail screen.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.WelcomeActivity;
import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.parser.NewsChannelTitleDao;
import com.lz.activity.huaibei.app.entry.tabs.LifesFragment;
import com.lz.activity.huaibei.support.ActivityData;
import com.lz.activity.huaibei.support.AppDriver;
import com.lz.activity.huaibei.support.NewsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Life tab: channel icons four to a page (kept for offline use), a channel's news. */
@RunWith(RobolectricTestRunner.class)
public class LifesTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	NewsData data;
	WelcomeActivity home;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own data folder from the rule, so files written here do not carry
		// over between tests.
		data = new NewsData(tmp.newFolder("data"));
		StringBuilder channels = new StringBuilder("<list>");
		// Channels 11 to 15 under APP_LIFE_CHANNEL; at four icons a page they need two pages, with
		// the fifth alone on the second.
		for (int i = 1; i <= 5; i++) {
			channels.append(NewsData.channel("1" + i, "生活" + i, "APP_LIFE_CHANNEL", 0, i));
		}
		data.write("channels.xml", channels + "</list>");
		data.write("articles.xml", "<list>" + NewsData.article("1", "11", "2026-12-01 08:00:00", "美食", 0)
				+ NewsData.article("2", "11", "2026-12-02 08:00:00", "旅游", 0)
				+ NewsData.article("3", "11", "2026-12-02 09:00:00", "广告", 1) + "</list>");
		// The fragment cache is static and outlives a test; clearing it and the cached tab view
		// makes each test build its channel fragments anew.
		ChannelListFragment.fragmentCache.clear();
		ActivityData.forgetViews(LifesFragment.attachCachedView());
	}

	@After
	public void tearDown() throws Exception {
		AppDriver.settle();
		data.server.stop();
	}

	LifesMainFragment lifeTab() throws Exception {
		home = (WelcomeActivity) AppDriver.toHome();
		// The bottom menu sits inside the first child of the scroll container; its second button,
		// index 1, is the life tab.
		ViewGroup menu = (ViewGroup) ((ViewGroup) home.findViewById(R.id.scrolllayoutContainer)).getChildAt(0);
		ViewGroup bar = (ViewGroup) menu.getChildAt(0);
		bar.getChildAt(1).performClick();
		// Runs the queued main-thread work so the fragment lookup sees the effect of the click.
		shadowOf(Looper.getMainLooper()).idle();
		final LifesMainFragment f = (LifesMainFragment) home.getSupportFragmentManager()
				.findFragmentById(R.id.lifes_main_fragment);
		// The pager's adapter is set only once the channels have loaded, so its presence marks the
		// tab as ready.
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return f.viewPager.getAdapter() != null;
			}
		}, 30000);
		return f;
	}

	static String cell(LifesMainFragment f, int page, int i) {
		return ((TextView) ((LinearLayout) f.pages.get(page)).getChildAt(i).findViewById(R.id.item_name)).getText()
				.toString();
	}

	static Adapter rows(ChannelListFragment cf) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) cf.listView.getAdapter();
		// Rows come from the wrapped adapter, so header views are not counted; the result is null
		// while the list has no adapter yet.
		return a == null ? null : a.getWrappedAdapter();
	}

	static void untilRows(final ChannelListFragment cf, final int n) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(cf) != null && rows(cf).getCount() == n;
			}
		}, 30000);
	}

	static String title(ChannelListFragment cf, int i) {
		return ((NewsChannelNews) rows(cf).getItem(i)).title;
	}

	@Test
	public void channelIconsShowFourToAPageWithDotsAndAreKept() throws Exception {
		LifesMainFragment f = lifeTab();
		assertEquals(2, f.viewPager.getAdapter().getCount());
		assertEquals(2, f.dotView.getCountSize());
		assertEquals(4, ((LinearLayout) f.pages.get(0)).getChildCount());
		assertEquals("生活1", cell(f, 0, 0));
		assertEquals("生活4", cell(f, 0, 3));
		f.viewPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, f.dotView.getCurrentPosition());
		assertEquals("生活5", cell(f, 1, 0));
		// All five channels were kept in the local channel store, which the offline reload below
		// relies on.
		assertEquals(5, NewsChannelTitleDao.getInstance().queryByParentId("APP_LIFE_CHANNEL").size());

		// the server is gone: the stored channels fill the pager
		data.server.stop();
		// Clearing the pages and the adapter means the wait below can pass only on the result of
		// this reload; otherwise the old adapter would satisfy it at once.
		f.pages.clear();
		f.viewPager.setAdapter(null);
		new LoadTask(f, f.getActivity()).execute(f.getActivity());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return f.viewPager.getAdapter() != null;
			}
		}, 30000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, f.viewPager.getAdapter().getCount());
		assertEquals("生活1", cell(f, 0, 0));
	}

	@Test
	public void aChannelsNewsPagesNewerOlderAdsAndOpens() throws Exception {
		lifeTab();
		final ChannelListFragment cf = ChannelListFragment.fragmentCache.get("110");
		// Two rows, not three: article 3 was written with a last argument of 1 and is not among
		// the rows, while the header gallery is expected to hold one item.
		untilRows(cf, 2);
		// Newest first: article 2 comes before article 1.
		assertEquals("旅游", title(cf, 0));
		assertEquals("美食", title(cf, 1));
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return cf.listView.getAdapter() != null && ((HeaderViewListAdapter) cf.listView.getAdapter())
						.getHeadersCount() > 0 && galleryCount(cf) == 1;
			}
		}, 30000);

		data.addArticles(NewsData.article("4", "11", "2026-12-03 08:00:00", "新店", 0));
		// A pull to refresh fetches the newer article 4, which becomes the top row.
		new RefreshListener(cf).onRefresh(cf.refreshList);
		untilRows(cf, 3);
		assertEquals("新店", title(cf, 0));

		data.addArticles(NewsData.article("0", "11", "2026-11-30 08:00:00", "旧闻", 0));
		// Reaching the end of the list asks for older news; article 0 lands at the bottom, at
		// index 3.
		new LoadMoreListener(cf).onLastItemVisible();
		untilRows(cf, 4);
		assertEquals("旧闻", title(cf, 3));

		int headers = ((HeaderViewListAdapter) cf.listView.getAdapter()).getHeadersCount();
		// List positions count the header views, so the position equal to the header count is the
		// first news row.
		cf.listView.performItemClick(null, headers, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(FragmentContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("新店", ((NewsAcLifesParent) intent.getParcelableExtra("NewsAcLifesParent")).title);
	}

	@Test
	public void aSecondAndThirdChannelOpenWithTheirNews() throws Exception {
		data.addArticles(NewsData.article("5", "12", "2026-12-03 08:00:00", "二频道新闻", 0)
				+ NewsData.article("6", "13", "2026-12-03 08:00:00", "三频道新闻", 0));
		LifesMainFragment f = lifeTab();
		((LinearLayout) f.pages.get(0)).getChildAt(1).performClick();
		// Tapping the second and third icons opens the lists of channels 12 and 13, each showing
		// the single article added for it before the tab loaded.
		untilRows(ChannelListFragment.fragmentCache.get("121"), 1);
		assertEquals("二频道新闻", title(ChannelListFragment.fragmentCache.get("121"), 0));
		((LinearLayout) f.pages.get(0)).getChildAt(2).performClick();
		untilRows(ChannelListFragment.fragmentCache.get("132"), 1);
		assertEquals("三频道新闻", title(ChannelListFragment.fragmentCache.get("132"), 0));
	}

	static int galleryCount(ChannelListFragment cf) {
		// Returns the item count of the first MyGallery among the list's children, or 0 when there
		// is none or it has no adapter.
		for (int i = 0; i < cf.listView.getChildCount(); i++) {
			if (cf.listView.getChildAt(i) instanceof MyGallery) {
				MyGallery g = (MyGallery) cf.listView.getChildAt(i);
				return g.getAdapter() == null ? 0 : g.getAdapter().getCount();
			}
		}
		return 0;
	}
}
