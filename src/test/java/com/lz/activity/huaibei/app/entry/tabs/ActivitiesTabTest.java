/*
 * Drives the home screen's activities tab under Robolectric against a content server that NewsData
 * feeds from a temporary folder. setUp writes two activities before any test opens the tab. Each
 * test reaches the tab through the home menu and polls until the unwrapped list adapter holds an
 * exact row count. It then either calls the refresh listener's pull-down and pull-up callbacks,
 * taps a row without a login to check the redirect, or logs in and follows a row to its web page
 * and sign-up popup. tearDown settles pending app work before it stops the server.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.WelcomeActivity;
import com.lz.activity.huaibei.app.service.NewsActivitys;
import com.lz.activity.huaibei.core.UrlConstants;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import java.util.concurrent.Callable;

/** Activities tab: the list pages newer and older; opening one needs a login. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTabTest {
	/**
	 * Each test gets a fresh data directory, so files written by one test, such as a rewritten
	 * activities.xml, never reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	NewsData data;
	WelcomeActivity home;
	/**
	 * The fragment comes from getInstance and is held as one object. setUp passes it to
	 * ActivityData.forgetViews before a test opens the tab.
	 */
	final EntryFragment tab = EntryFragment.getInstance();

	@Before
	public void setUp() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
		// Two activities with ids 1 and 2 are dated a day apart. openTab waits for exactly these
		// two rows, and the first test expects the later one, id 2, on top.
		data.write("activities.xml", "<activitiesSet>" + ActivityData.activity("1", "读书会", "1", "2026-12-01 08:00:00")
				+ ActivityData.activity("2", "亲子游", "1", "2026-12-02 08:00:00") + "</activitiesSet>");
		ActivityData.forgetViews(tab);
	}

	@After
	public void tearDown() throws Exception {
		AppDriver.settle();
		data.server.stop();
	}

	void openTab() throws Exception {
		home = (WelcomeActivity) AppDriver.toHome();
		// The tab button is found by position: the first child of the scroll container, then its
		// first child, then the third button (index 2). Reordering the home layout breaks this
		// path.
		ViewGroup menu = (ViewGroup) ((ViewGroup) home.findViewById(R.id.scrolllayoutContainer)).getChildAt(0);
		ViewGroup bar = (ViewGroup) menu.getChildAt(0);
		bar.getChildAt(2).performClick();
		// Idling the main looper runs the click's queued work before the adapter is polled.
		shadowOf(Looper.getMainLooper()).idle();
		untilRows(2);
	}

	Adapter rows() {
		// The list view wraps its data adapter in a HeaderViewListAdapter. rows() unwraps it so
		// that counts and indexes exclude headers. Before any adapter is set it returns null,
		// which untilRows treats as not ready.
		HeaderViewListAdapter a = (HeaderViewListAdapter) tab.listView.getAdapter();
		return a == null ? null : a.getWrappedAdapter();
	}

	/**
	 * Polls for up to 30 s until the data row count equals n exactly. A list that grows past n
	 * also keeps waiting until the timeout.
	 */
	void untilRows(final int n) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return rows() != null && rows().getCount() == n;
			}
		}, 30000);
	}

	String title(int i) {
		// The index is into the unwrapped adapter, so 0 is the first data row and not a header.
		return ((NewsActivitys) rows().getItem(i)).title;
	}

	@Test
	public void listShowsFirstPageThenNewerAndOlder() throws Exception {
		openTab();
		assertEquals("亲子游", title(0));
		assertEquals("读书会", title(1));

		// Reads the current file back and adds two activities before the closing tag: id 3 dated
		// after both existing ones, and id 0 dated before them. The file then holds four.
		String old = new String(java.nio.file.Files.readAllBytes(new java.io.File(data.dir, "activities.xml").toPath()),
				"UTF-8");
		data.write("activities.xml", old.replace("</activitiesSet>", ActivityData.activity("3", "音乐节", "1",
				"2026-12-03 08:00:00") + ActivityData.activity("0", "书法展", "1", "2026-11-30 08:00:00")
				+ "</activitiesSet>"));
		// Pull-down brings in only the newer item: the list grows from 2 to 3 rows with id 3 at
		// index 0, and the older item is not there yet.
		new NewsRefreshListener(tab).onPullDownToRefresh(tab.pullListView);
		untilRows(3);
		assertEquals("音乐节", title(0));
		// Pull-up then appends the older item at the end, so with 4 rows it sits at index 3.
		new NewsRefreshListener(tab).onPullUpToRefresh(tab.pullListView);
		untilRows(4);
		assertEquals("书法展", title(3));
	}

	@Test
	public void openingAnActivityAsksToLogInFirst() throws Exception {
		openTab();
		// performItemClick takes a position in the wrapped adapter. Passing the header count as
		// the position selects the first data row.
		int headers = ((HeaderViewListAdapter) tab.listView.getAdapter()).getHeadersCount();
		tab.listView.performItemClick(null, headers, 0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = AppDriver.dialog();
		assertEquals("未登录，请先去个人中心登录",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// Confirming the dialog starts the register screen, which is read back as the next started
		// intent of the home activity.
		AppDriver.tap(AlertDialog.BUTTON_POSITIVE);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals("com.lz.activity.huaibei.app.entry.RegisterActivity", next.getComponent().getClassName());
	}

	@Test
	public void aMemberSeesTheActivityAndSignsUpWithAValidPhone() throws Exception {
		// Activity 2's page is written before the tab opens; it sorts to row 0, which is the row
		// tapped below.
		data.write("files/activity/2.html", "<html><body>亲子游</body></html>");
		openTab();
		// The phone passed at login is what the sign-up form later shows pre-filled.
		ActivityData.logIn(home, "9", "13900000000");
		int headers = ((HeaderViewListAdapter) tab.listView.getAdapter()).getHeadersCount();
		tab.listView.performItemClick(null, headers, 0);
		// Waits up to 10 s for the screen started from home; its web view must have loaded the
		// detail URL for activity 2.
		Activity detail = AppDriver.follow(home, 10000);
		WebView web = (WebView) detail.findViewById(R.id.webView);
		assertEquals(UrlConstants.ACTIVITY_DETAIL + "/activity/2.html", shadowOf(web).getLastLoadedUrl());

		// the page's sign-up button calls the "demo" bridge
		Object bridge = shadowOf(web).getJavascriptInterface("demo");
		// The bridge method is called by reflection, as the page script would call it.
		// setAccessible lets the call through even if the bridge class is not public.
		Method click = bridge.getClass().getMethod("clickOnAndroid");
		click.setAccessible(true);
		click.invoke(bridge);
		shadowOf(Looper.getMainLooper()).idle();
		// The sign-up form is the content of the most recent popup window.
		View form = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
		assertEquals("13900000000", ((EditText) form.findViewById(R.id.etPhone)).getText().toString());

		((EditText) form.findViewById(R.id.etPhone)).setText("1390000");
		form.findViewById(R.id.btn_partIn).performClick();
		assertEquals("您输入的不是手机号码", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.etPhone)).setText("13700000000");
		form.findViewById(R.id.btn_partIn).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.dialog() != null && AppDriver.dialog().isShowing();
			}
		}, 30000);
		assertEquals("报名成功", ((TextView) AppDriver.dialog().findViewById(android.R.id.message)).getText().toString());
		String signups = new String(java.nio.file.Files.readAllBytes(new java.io.File(data.dir, "signups.xml").toPath()),
				"UTF-8");
		assertTrue(signups.contains("13700000000"));
	}
}
