/*
 * Covers the fixed pages of the news tab and the weather button, each against data written to the
 * local test server before the tab opens. page switches the indicator and waits for that pager
 * fragment's view, grid waits for a non-empty grid, and open builds whatever activity the last tap
 * started. Each test therefore taps, opens and then waits on the new screen. pullUpUntil calls the
 * grid's pull-up listener directly and waits for an item count. The search helper builds the topic
 * search screen on its own, outside the tab.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.TopicItemsActivity;
import com.lz.activity.huaibei.app.entry.XiangyangTianqi;
import com.lz.activity.huaibei.app.entry.widget.SearchResultView;
import com.lz.activity.huaibei.core.db.bean.NewsItem;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.UrlConstants;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/** News tab pages: topics, pictures, videos, forum; and the weather button above them. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabPagesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	NewsData data;

	@Before
	public void setUp() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
		// These fragments keep their instance in static fields; fresh ones per test keep state
		// from an earlier test out of this one.
		XiangyangWeiboFragment.instance = new XiangyangWeiboFragment();
		WeiboTabFragment.instance = new WeiboTabFragment();
		ForumWebFragment.instance = new ForumWebFragment();
	}

	@After
	public void tearDown() {
		data.server.stop();
	}

	static Fragment page(final NewsMainFragment f, final int i) throws Exception {
		// The fragment at i may not have built its view when the indicator moves, so the wait
		// checks for a view before the fragment is returned.
		f.indicator.setCurrentItem(i);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				Fragment p = f.pagerAdapter.getItem(i);
				return p.getView() != null;
			}
		}, 30000);
		return f.pagerAdapter.getItem(i);
	}

	static GridView grid(final View root, final int id) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				GridView g = ((PullToRefreshGridView) root.findViewById(id)).getRefreshableView();
				// A grid counts as loaded only once its adapter holds at least one item; an empty
				// adapter keeps the wait going.
				return g.getAdapter() != null && g.getAdapter().getCount() > 0;
			}
		}, 30000);
		return ((PullToRefreshGridView) root.findViewById(id)).getRefreshableView();
	}

	static Activity open(Activity from) {
		// Robolectric records the started intent but does not launch it, so the activity is built
		// and set up here from the intent's class.
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<? extends Activity>) classOf(next), next).setup().get();
	}

	static Class<?> classOf(Intent i) {
		try {
			return Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A class name that cannot be loaded fails the test as an assertion rather than as a
			// checked exception.
			throw new AssertionError(e);
		}
	}

	@Test
	public void topicGridOpensTheTopicsNews() throws Exception {
		data.addArticles(NewsData.article("5", "30", "2026-12-04 08:00:00", "专题新闻", 0));
		NewsMainFragment f = NewsTabTest.newsTab();
		// Index 1 of the pager is the topic page; 3, 4 and 5 below are pictures, videos and forum,
		// matching the tab order checked in NewsTabTest.
		TopicGridFragment topics = (TopicGridFragment) page(f, 1);
		GridView g = grid(topics.getView(), R.id.topic_grid_view);
		assertEquals("专题一", ((NewsChannelTitle) g.getAdapter().getItem(0)).name);
		// the tab is rebuilt: the fragment makes its view again from the loaded grid
		FragmentManager fm = topics.getFragmentManager();
		// Detaching and attaching makes the fragment build its view again; the click below then
		// goes through the grid found before the rebuild.
		fm.beginTransaction().detach(topics).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(topics).commit();
		fm.executePendingTransactions();
		g.performItemClick(null, 0, 0);
		open(topics.getActivity());
		// The topic's channel fragment is looked up in the static cache under key 300, and its
		// single row is the article written for channel 30.
		ChannelFragment cf = (ChannelFragment) ChannelFragment.fragmentCache.get("300");
		NewsTabTest.untilRows(cf, 1);
		assertEquals("专题新闻", NewsTabTest.title(cf, 0));
	}

	@Test
	public void picturesGridOpensAJournalsPictures() throws Exception {
		data.write("journals.xml", "<journals><journal><id>11</id><title>图集一</title><createTime>2026-12-01</createTime>"
				+ "<content>说明</content><pictures><picture><content>第一张</content><path>/img/p1.png</path></picture>"
				+ "<picture><content>第二张</content><path>/img/p2.png</path></picture></pictures>"
				+ "<thumbnail>/img/j.png</thumbnail></journal></journals>");
		// Every image path named in the journal is served: the thumbnail and both pictures.
		for (String img : new String[] { "/img/j.png", "/img/p1.png", "/img/p2.png" }) {
			data.picture(img);
		}
		NewsMainFragment f = NewsTabTest.newsTab();
		Fragment pictures = page(f, 3);
		GridView g = grid(pictures.getView(), R.id.zuixiangyang_main_grid_view);
		assertEquals(1, g.getAdapter().getCount());
		// The view the adapter returns for the cell is clicked, rather than an item click on the
		// grid.
		g.getAdapter().getView(0, null, g).performClick();
		final Activity item = open(pictures.getActivity());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "图集一".equals(((TextView) item.findViewById(R.id.zuixiangyang_item_title)).getText().toString());
			}
		}, 30000);
	}

	@Test
	public void aJournalWithoutPagesOnlySaysLoadingFailed() throws Exception {
		// one journal with an empty page list, one with none
		data.write("journals.xml", "<journals><journal><id>11</id><title>空图集</title><createTime>2026-12-02</createTime>"
				+ "<pictures></pictures></journal><journal><id>12</id><title>无图集</title><createTime>2026-12-01"
				+ "</createTime></journal></journals>");
		Fragment pictures = page(NewsTabTest.newsTab(), 3);
		GridView g = grid(pictures.getView(), R.id.zuixiangyang_main_grid_view);
		// Both journals, the one with an empty picture list and the one with none, must each end
		// in the loading-failed toast.
		for (int i = 0; i < 2; i++) {
			// Cleared before each tap so the toast from the first journal cannot satisfy the wait
			// for the second.
			ShadowToast.reset();
			g.getAdapter().getView(i, null, g).performClick();
			open(pictures.getActivity());
			AppDriver.until(new Callable<Boolean>() {
				public Boolean call() {
					return "加载失败!".equals(ShadowToast.getTextOfLatestToast());
				}
			}, 30000);
		}
	}

	@Test
	public void videoGridOpensAVideosDetail() throws Exception {
		data.write("videos.xml", "<videos><video><id>21</id><channelId>250</channelId><title>视频一</title>"
				+ "<createTime>2026-12-01</createTime><thumbnail>/img/v.png</thumbnail><image>/img/v.png</image>"
				+ "<time>2026-12-01</time><content>视频说明</content></video></videos>");
		data.picture("/img/v.png");
		NewsMainFragment f = NewsTabTest.newsTab();
		Fragment videos = page(f, 4);
		GridView g = grid(videos.getView(), R.id.zuixiangyang_main_grid_view);
		g.getAdapter().getView(0, null, g).performClick();
		final Activity item = open(videos.getActivity());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return "视频说明".equals(((TextView) item.findViewById(R.id.zuixiangyang_item_content)).getText().toString());
			}
		}, 30000);
		assertEquals("视频一", ((TextView) item.findViewById(R.id.zuixiangyang_item_title)).getText().toString());
	}

	/** Pulls the grid up at its end (as the grid spins and calls its listener on release); waits for n items. */
	static void pullUpUntil(View root, final int n) throws Exception {
		final PullToRefreshGridView refresh = (PullToRefreshGridView) root.findViewById(R.id.zuixiangyang_main_grid_view);
		// In the pull-to-refresh library, setRefreshing(false) enters the refreshing state without
		// scrolling, as a real pull does before release; the wait below then needs the app to end
		// it.
		refresh.setRefreshing(false);
		// The library keeps the two-way listener in a private field, so reflection reads it to
		// call the pull-up callback the app registered.
		java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2) f.get(refresh)).onPullUpToRefresh(refresh);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions must hold, so a load that adds items but never ends the refresh
				// still fails the wait.
				return refresh.getRefreshableView().getAdapter().getCount() == n && !refresh.isRefreshing();
			}
		}, 30000);
	}

	@Test
	public void picturesGridLoadsMoreUntilAllAlbumsShow() throws Exception {
		StringBuilder journals = new StringBuilder("<journals>");
		// Journals 10 to 20, eleven in all: the first load shows 8, and a successful pull-up
		// brings in the last 3.
		for (int i = 10; i < 21; i++) {
			journals.append("<journal><id>" + i + "</id><title>图集" + i + "</title><createTime>2026-12-" + i
					+ "</createTime><thumbnail>/img/j.png</thumbnail></journal>");
		}
		String all = journals.append("</journals>").toString();
		data.write("journals.xml", all);
		data.picture("/img/j.png");
		Fragment pictures = page(NewsTabTest.newsTab(), 3);
		assertEquals(8, grid(pictures.getView(), R.id.zuixiangyang_main_grid_view).getAdapter().getCount());
		data.write("journals.xml", "<journals>"); // the server fails a pull: the spinner stops
		// After the failed pull the count must stay at 8, and the refresh must still be ended.
		pullUpUntil(pictures.getView(), 8);
		data.write("journals.xml", all);
		pullUpUntil(pictures.getView(), 11);
		pullUpUntil(pictures.getView(), 11); // all shown: one more pull says so
		assertEquals("全部加载完毕", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoGridLoadsMoreUntilAllVideosShow() throws Exception {
		StringBuilder videos = new StringBuilder("<videos>");
		// Videos 10 to 31, twenty-two in all: twenty on the first load and the remaining two after
		// one pull-up.
		for (int i = 10; i < 32; i++) {
			videos.append("<video><id>" + i + "</id><channelId>250</channelId><title>视频" + i + "</title><createTime>"
					+ "2026-12-" + i + "</createTime><thumbnail>/img/v.png</thumbnail></video>");
		}
		data.write("videos.xml", videos.append("</videos>").toString());
		data.picture("/img/v.png");
		Fragment grid = page(NewsTabTest.newsTab(), 4);
		assertEquals(20, grid(grid.getView(), R.id.zuixiangyang_main_grid_view).getAdapter().getCount());
		pullUpUntil(grid.getView(), 22);
	}

	@Test
	public void forumTabLoadsTheForumPage() throws Exception {
		NewsMainFragment f = NewsTabTest.newsTab();
		final ForumWebFragment forum = (ForumWebFragment) page(f, 5);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// The web view's last loaded URL stays null until the forum page is requested.
				return shadowOf(forum.webView).getLastLoadedUrl() != null;
			}
		}, 30000);
		assertEquals(UrlConstants.forumUrl + "/forum.php", shadowOf(forum.webView).getLastLoadedUrl());
	}

	@Test
	public void weatherShowsTodayAndThreeDaysWithIcons() throws Exception {
		StringBuilder w = new StringBuilder("<x>");
		String[] days = { "12 Dec 2026", "13 Dec 2026", "14 Dec 2026", "15 Dec 2026" };
		for (int i = 0; i < 4; i++) {
			// Four forecasts with codes 30 to 33; the icon for each code is served under the
			// matching path, for example 30d.png for code 30.
			w.append("<forecast woeid=\"2127871\" code=\"3" + i + "\" date=\"" + days[i] + "\" day=\"Sat\" high=\"50\""
					+ " low=\"32\" text=\"Sunny\"/>");
		}
		data.write("weather.xml", w.append("</x>").toString());
		for (int i = 0; i < 4; i++) {
			data.picture("/a/i/us/nws/weather/gr/3" + i + "d.png");
		}
		NewsMainFragment f = NewsTabTest.newsTab();
		final Button button = (Button) f.getActivity().findViewById(R.id.tianqiButton);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// The button text gains a "~" only once the forecast has been applied to it.
				return button.getText().toString().contains("~");
			}
		}, 30000);
		// The icon of the first forecast, code 30, was downloaded into the icon cache.
		assertTrue(new File(AppPaths.iconCacheDir, "30d.png").exists());
		button.performClick();
		XiangyangTianqi detail = (XiangyangTianqi) open(f.getActivity());
		// Lets the detail screen's posted main-thread work run before its fields are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.tianqi_weather1, R.id.tianqi_weather2, R.id.tianqi_weather3 }) {
			assertTrue(((TextView) detail.findViewById(id)).getText().length() > 0);
		}
		assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.tianqi_houtian_img)).getDrawable());
	}

	/** Opens the topic search for the keyword; returns it once its results are shown. */
	public static TopicItemsActivity search(String keyword) throws Exception {
		// The keyword travels in the topicClass extra.
		Intent start = new Intent(AppDriver.app(), TopicItemsActivity.class).putExtra("topicClass", keyword);
		TopicItemsActivity search = Robolectric.buildActivity(TopicItemsActivity.class, start).setup().get();
		final ScrollView results = (ScrollView) search.findViewById(R.id.scroll_view);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// Results are added to the scroll view as a child; while it has none, the search
				// has not shown anything yet.
				return results.getChildCount() > 0;
			}
		}, 30000);
		return search;
	}

	@Test
	public void topicSearchListsResultsAndOpensAWebResult() throws Exception {
		data.write("search.xml", "<x><item><group>5</group><type>2</type><Title>淮北专题</Title><Date>2026-12-01</Date>"
				+ "<Abstract>专题摘要</Abstract><url>http://example.org/t</url></item></x>");
		AppDriver.networkUp();
		TopicItemsActivity search = search("淮北");
		SearchResultView view = (SearchResultView) ((ScrollView) search.findViewById(R.id.scroll_view)).getChildAt(0);
		// The item written with group 5 and type 2 is read back through getResult(2, 0).
		assertEquals("淮北专题", ((NewsItem) view.getResult(2, 0)).getTitle());
		// Tapping the result row hands its url to the system as a view intent rather than opening
		// an app screen.
		view.getChildAt(0).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("http://example.org/t", next.getDataString());
	}
}
