/*
 * Opens the member's activity list from the user centre after a login and checks it against
 * activity and sign-up data served from a temporary folder. Each background load gets up to 30
 * seconds. One test also checks the title bar's contrast using native graphics.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsActivitys;
import com.lz.activity.huaibei.support.ActivityData;
import com.lz.activity.huaibei.support.AppDriver;
import com.lz.activity.huaibei.support.NewsData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** My activities, opened from the user centre: the member's sign-ups, refreshed with newer ones. */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	NewsData data;

	@After
	public void tearDown() {
		data.server.stop();
	}

	/**
	 * The list adapter is a HeaderViewListAdapter around the real rows, so the wrapped adapter is
	 * returned; the result is null until the list has an adapter.
	 */
	static Adapter rows(MyActivity a) {
		HeaderViewListAdapter h = (HeaderViewListAdapter) a.listView.getAdapter();
		return h == null ? null : h.getWrappedAdapter();
	}

	static void untilRows(final MyActivity a, final int n) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// The null check comes first, so the wait keeps polling until the adapter is set.
				return rows(a) != null && rows(a).getCount() == n;
			}
		}, 30000);
	}

	/** A logged-in member opens 我的活动 from the user centre. */
	static MyActivity myActivities() throws Exception {
		AppDriver.toHome();
		// Logs in member 9 with the phone that the sign-up data uses as the applicant phone.
		ActivityData.logIn(AppDriver.app(), "9", "13900000000");
		SettingCenterActivity centre = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
		centre.findViewById(R.id.my_activity).performClick();
		return (MyActivity) AppDriver.follow(centre, 10000);
	}

	/** WCAG relative luminance of an opaque colour. */
	static double luminance(int c) {
		// Sums the weighted linear channels and ignores alpha. Red is shifted right by 16, green
		// by 8 and blue by 0. For white, each channel gives v = 1, and ((1 + 0.055) / 1.055)^2.4 =
		// 1, so l = 1.0; black gives 0.
		double l = 0;
		double[] weight = { 0.2126, 0.7152, 0.0722 };
		for (int i = 0; i < 3; i++) {
			double v = ((c >> (16 - 8 * i)) & 0xff) / 255.0;
			l += weight[i] * (v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
		}
		return l;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theTitleReadsOnItsBar() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
		data.write("activities.xml", "<activitiesSet/>");
		MyActivity mine = myActivities();
		View bar = mine.findViewById(R.id.topic_toolbar);
		TextView title = (TextView) bar.findViewById(R.id.serviceName);
		assertEquals("我的活动", title.getText().toString());
		// NATIVE graphics mode makes this draw real pixels.
		Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(drawn));
		// The background is sampled 4 pixels left of the title and 2 down from the bar's top, so
		// the title must start at least 4 pixels in.
		double text = luminance(title.getCurrentTextColor()), ground = luminance(drawn.getPixel(title.getLeft() - 4, 2));
		// The contrast ratio must reach 4.5; white on black gives 1.05 / 0.05 = 21.
		assertTrue((Math.max(text, ground) + 0.05) / (Math.min(text, ground) + 0.05) >= 4.5);
	}

	@Test
	public void showsTheMembersSignUpsAndRefreshes() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
		data.write("activities.xml", "<activitiesSet>" + ActivityData.activity("1", "读书会", "1", "2026-12-01 08:00:00")
				+ ActivityData.activity("2", "亲子游", "1", "2026-12-02 08:00:00")
				+ ActivityData.activity("3", "音乐节", "1", "2026-12-03 08:00:00") + "</activitiesSet>");
		// There is one sign-up, for activity 2, so only that activity is listed.
		data.write("signups.xml", "<signups><signup><activityId>2</activityId><applyphone>13900000000</applyphone>"
				+ "<joinphone>13900000000</joinphone><name>张三</name></signup></signups>");
		MyActivity mine = myActivities();
		untilRows(mine, 1);
		assertEquals("亲子游", ((NewsActivitys) rows(mine).getItem(0)).title);

		// Adds a second sign-up, for activity 3, whose applicant phone matches the member while
		// another phone joins; it still counts for the member.
		data.write("signups.xml", "<signups><signup><activityId>2</activityId><applyphone>13900000000</applyphone>"
				+ "<joinphone>13900000000</joinphone></signup><signup><activityId>3</activityId><applyphone>13900000000"
				+ "</applyphone><joinphone>13700000000</joinphone></signup></signups>");
		new NewsRefreshListener(mine).onPullDownToRefresh(mine.refreshListView);
		untilRows(mine, 2);
		// After the refresh, the row for activity 3 comes first.
		assertEquals("音乐节", ((NewsActivitys) rows(mine).getItem(0)).title);

		// the server is gone: the refresh stops, says so, and keeps the rows
		data.server.stop();
		// Clears the earlier refreshing state so the wait below sees this pull end.
		mine.refreshListView.setRefreshing(false);
		new NewsRefreshListener(mine).onPullDownToRefresh(mine.refreshListView);
		final PullToRefreshListView refresh = mine.refreshListView;
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return !refresh.isRefreshing();
			}
		}, 30000);
		assertEquals("没有更多的数据", ShadowToast.getTextOfLatestToast());
		// The failed pull keeps both rows.
		assertEquals(2, rows(mine).getCount());
	}
}
