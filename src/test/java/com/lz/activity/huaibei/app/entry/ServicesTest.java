/*
 * A NewsData over a temporary folder serves XML for two categories and 22 stores: 21 in category
 * 5, and store 200 in category 6, the only one with an ad. Each test opens the services tab
 * through servicesTab, then reaches grids, lists and activities by tapping cells or rows. Because
 * content comes from the server, tests wait with AppDriver.until. Helpers build the XML, unwrap
 * header adapters, wait for exact row counts and wait for downloaded pictures. The picture tests
 * run in Robolectric's native graphics mode, where bitmaps are really decoded.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.tabs.ZixunFragment;
import com.lz.activity.huaibei.app.entry.widget.MenusBottom;
import com.lz.activity.huaibei.app.service.StoreItem;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.db.bean.Convenience;
import com.lz.activity.huaibei.core.weibo.PaperWeiboActivity;
import com.lz.activity.huaibei.support.ActivityData;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Services tab: built-in links, categories with their stores, store and ad detail, service search. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Holds the content server as data.server, which tearDown stops after AppDriver is settled.
	 */
	NewsData data;

	@Before
	public void setUp() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
		// Two categories with sequence numbers 1 and 2, so category 5 comes first.
		data.write("classifications.xml", "<classifications>" + category("5", "餐饮", 1) + category("6", "维修", 2)
				+ "</classifications>");
		StringBuilder stores = new StringBuilder("<stores>");
		// Ids 101 to 121 give 21 stores in category 5, one more than the 20 rows of a first page,
		// so the second page holds exactly one store.
		for (int i = 1; i <= 21; i++) {
			stores.append(store(100 + i, "5", "面馆" + i, "淮海路" + i + "号"));
		}
		// Store 200 is the only store in category 6 and, through store(), the only one with an ads
		// block.
		stores.append(store(200, "6", "修车铺", "人民路1号")).append("</stores>");
		data.write("stores.xml", stores.toString());
	}

	@After
	public void tearDown() throws Exception {
		AppDriver.settle();
		data.server.stop();
	}

	static String category(String id, String name, int seq) {
		// imgUrl is left empty; the picture test inserts a URL by replacing the opening tag.
		return "<classification><id>" + id + "</id><name>" + name + "</name><imgUrl></imgUrl><sequenceNo>" + seq
				+ "</sequenceNo></classification>";
	}

	static String store(int id, String cid, String name, String address) {
		// tel and phone are the 0561- prefix plus the id, so id 101 gives the number the detail
		// test expects; the ads block is added only when id is 200.
		return "<store><id>" + id + "</id><cid>" + cid + "</cid><type>0</type><title>" + name + "</title><name>" + name
				+ "</name><summary>好吃</summary><imageUrl></imageUrl><tel>0561-" + id + "</tel><address>" + address
				+ "</address><introduction>老店</introduction><intro>老店</intro><verified>1</verified><openTime>08:00"
				+ "</openTime><closeTime>20:00</closeTime><phone>0561-" + id + "</phone>" + (id != 200 ? "" : "<ads><ads_item>"
				+ "<id>9</id><name>满百减十</name><small_pic></small_pic><summary>本周</summary><publishdate>2026-12-01"
				+ "</publishdate></ads_item></ads>") + "</store>";
	}

	/** Home screen with the services tab shown. */
	static WelcomeActivity servicesTab() throws Exception {
		ActivityData.forgetViews(ZixunFragment.attachCachedView());
		WelcomeActivity home = (WelcomeActivity) AppDriver.toHome();
		MenusBottom bar = (MenusBottom) ((ViewGroup) home.tabContainer.getChildAt(0)).getChildAt(0);
		// Child 3 is the fourth tab, the services tab.
		bar.getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Taps a grid cell as a finger would, so the adapter's enabled state counts. */
	static void tap(GridView grid, int position) {
		View cell = grid.getChildAt(position);
		// The centre of the cell in grid coordinates: left plus half the width, top plus half the
		// height.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// DOWN and UP fall at the same point, with UP 50 ms after DOWN, so the gesture reads as a
		// tap.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idles a second of looper time, so the delayed click handling posted by the touch gets to
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	static Adapter rows(ListView list) {
		Adapter a = list.getAdapter();
		// Lists with header views wrap their adapter in a HeaderViewListAdapter, whose count
		// includes the headers; unwrapping leaves only the data rows.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static void untilRows(final ListView list, final int n) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// Checks for exactly n rows, so a count that overshoots keeps waiting until the
				// 30000 limit.
				return rows(list) != null && rows(list).getCount() == n;
			}
		}, 30000);
	}

	@Test
	public void serviceLinkOpensInWebViewAndDisabledLinkDoesNothing() throws Exception {
		WelcomeActivity home = servicesTab();
		GridView links = (GridView) home.paperFrame.findViewById(R.id.newspaper_content);
		// Seven built-in links in the grid.
		assertEquals(7, links.getAdapter().getCount());

		tap(links, 2); // 煤气查询 is disabled
		// Nothing was started, because the disabled cell's touch produced no click.
		assertNull(shadowOf(home).getNextStartedActivity());

		tap(links, 1);
		Intent sent = shadowOf(home).getNextStartedActivity();
		// The link is sent as a custom-scheme intent; the test then opens PaperWeiboActivity with
		// it itself.
		assertEquals("devdiv://sina_profileurlhuaibeiphone", sent.getDataString());
		// setClass points the copy at the activity explicitly and keeps the data and extras of the
		// intent that was sent.
		Intent resolved = new Intent(sent).setClass(home, PaperWeiboActivity.class);
		Activity page = Robolectric.buildActivity(PaperWeiboActivity.class, resolved).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("水费查缴", ((TextView) page.findViewById(R.id.weibo_title)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.moreWonder_web);
		assertEquals(UrlConstants.cityNewsUrl + "/yun/hbsf.shtml", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void categoryListsItsStoresPageByPageAndAStoreOpensItsDetail() throws Exception {
		final WelcomeActivity home = servicesTab();
		final GridView categories = (GridView) home.paperFrame.findViewById(R.id.newspaper_content_fenlei);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return categories.getAdapter() != null;
			}
		}, 30000);
		// Two cells, one for each category in classifications.xml.
		assertEquals(2, categories.getAdapter().getCount());
		categories.performItemClick(null, 0, 0);

		Ads_ServiceListItemActivity list = (Ads_ServiceListItemActivity) AppDriver.follow(home, 30000);
		assertEquals("餐饮", ((TextView) list.findViewById(R.id.serviceName)).getText().toString());
		// The first page shows 20 of the 21 stores in category 5.
		untilRows(list.listView, 20);
		// Loading category 5 again stands for the pull-up and fetches page two.
		list.loadItems("5"); // pull up: the next page
		untilRows(list.listView, 21);
		// Index 20 is the 21st row, the last store in category 5.
		assertEquals("面馆21", ((Convenience) rows(list.listView).getItem(20)).title);

		// The header count is the position of the first data row, store 101.
		int row = list.listView.getHeaderViewsCount();
		list.listView.performItemClick(null, row, 0);
		AdvertisementDetailActivity detail = (AdvertisementDetailActivity) AppDriver.follow(list, 30000);
		assertEquals("餐饮", ((TextView) detail.findViewById(R.id.ads_detail_title)).getText().toString());
		assertEquals("面馆1", ((TextView) detail.findViewById(R.id.ads_detail_productname)).getText().toString());
		// The label plus the tel built by store() for id 101.
		assertEquals("电话：0561-101", ((TextView) detail.findViewById(R.id.ads_detail_tel)).getText().toString());
	}

	/** Waits until the image view shows the server's picture (2 by 2 pixels, unlike the placeholder). */
	static void untilPicture(final ImageView image) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return image.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 2;
			}
		}, 30000);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void categoriesShowTheirPictures() throws Exception {
		// This prefix replaces the empty opening tag, so the URL ends up inside imgUrl, as in base
		// URL plus /img/c5.png.
		String img = "<imgUrl>" + data.server.getBaseUrl() + "/img/";
		StringBuilder xml = new StringBuilder("<classifications>");
		for (int i = 5; i < 8; i++) {
			xml.append(category("" + i, "分类" + i, i).replace("<imgUrl>", img + "c" + i + ".png"));
			data.picture("/img/c" + i + ".png");
		}
		data.write("classifications.xml", xml.append("</classifications>").toString());
		WelcomeActivity home = servicesTab();
		final GridView categories = (GridView) home.paperFrame.findViewById(R.id.newspaper_content_fenlei);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// Three child cells means all three categories are laid out before their images
				// are checked.
				return categories.getChildCount() == 3;
			}
		}, 30000);
		for (int i = 0; i < 3; i++) {
			untilPicture((ImageView) categories.getChildAt(i).findViewById(R.id.imagepic));
		}
	}

	@Test
	public void storePageShowsTheStoreAndItsAds() throws Exception {
		servicesTab();
		StoreItem item = new StoreItem();
		// Only the id is set; the name, hours and address asserted below come from the served
		// store 200.
		item.id = 200;
		Intent intent = new Intent(AppDriver.app(), StoreDetailActivity.class).putExtra("StoreItem", item);
		final StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// Ads are added under childViewParent, so a child there means the store data has
				// arrived.
				return store.childViewParent.getChildCount() > 0;
			}
		}, 30000);
		assertEquals("修车铺", store.shopNameView.getText().toString());
		// Opening and closing times are joined with a dash.
		assertEquals("08:00-20:00", store.areaView.getText().toString());
		assertEquals("人民路1号", store.addressView.getText().toString());
		ViewGroup ads = (ViewGroup) store.childViewParent.getChildAt(0);
		assertEquals("满百减十", ((TextView) ads.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
		// an ad opens its detail page; its close button closes that page and the store page with it
		ads.getChildAt(0).performClick();
		AdvertisementDetailActivity detail = (AdvertisementDetailActivity) AppDriver.follow(store, 30000);
		assertEquals("满百减十", ((TextView) detail.findViewById(R.id.ads_detail_productname)).getText().toString());
		detail.findViewById(R.id.ads_detail_cancel).performClick();
		// One click on the detail page's cancel button leaves both activities finishing.
		assertTrue(detail.isFinishing() && store.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void searchRowsShowTheStoresPictures() throws Exception {
		String img = "<imageUrl>" + data.server.getBaseUrl() + "/img/";
		StringBuilder xml = new StringBuilder("<stores>");
		for (int i = 1; i < 4; i++) {
			// Stores 301 to 303 sit in category 7, which no classification lists, and their names
			// all match the query below.
			xml.append(store(300 + i, "7", "快递" + i, "一路" + i + "号").replace("<imageUrl>", img + "k" + i + ".png"));
			data.picture("/img/k" + i + ".png");
		}
		data.write("stores.xml", xml.append("</stores>").toString());
		WelcomeActivity home = servicesTab();
		home.paperFrame.findViewById(R.id.searchbt).performClick();
		ServiceSearchActivity search = (ServiceSearchActivity) AppDriver.follow(home, 30000);
		search.searchView.setQuery("快递", true);
		untilRows(search.listView, 3);
		for (int i = 0; i < 3; i++) {
			// getChildAt counts the visible children, headers first, so the offset skips the
			// headers and the three rows must be on screen.
			untilPicture((ImageView) search.listView.getChildAt(search.listView.getHeaderViewsCount() + i)
					.findViewById(R.id.classification_item_img));
		}
	}

	@Test
	public void searchFindsStoresPageByPageAndAnEmptyKeywordIsRefused() throws Exception {
		WelcomeActivity home = servicesTab();
		home.paperFrame.findViewById(R.id.searchbt).performClick();
		ServiceSearchActivity search = (ServiceSearchActivity) AppDriver.follow(home, 30000);

		search.searchView.setQuery("淮海路", true);
		untilRows(search.listView, 20);
		// Searching again with the current keyword loads the next page.
		search.search(search.keyword); // pull up
		untilRows(search.listView, 21);

		search.searchView.setQuery("人民路", true);
		untilRows(search.listView, 1);
		// Only store 200 has an address that matches this query.
		assertEquals("修车铺", ((Convenience) rows(search.listView).getItem(0)).title);

		// A query made only of spaces is submitted straight through a new listener.
		new ServiceSearchQueryListener(search).onQueryTextSubmit("  ");
		assertEquals("搜索不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(search.listView).getCount());
		// A refused query leaves an empty list and the page number reset to 1.
		assertTrue(search.currentPage == 1);
	}
}
