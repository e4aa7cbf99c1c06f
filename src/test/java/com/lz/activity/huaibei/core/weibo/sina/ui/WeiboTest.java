/*
 * Runs the Weibo screens against the server from NewsData, which also records posted statuses and
 * comments for assertions. setUp starts the network and app, waits for DatabaseHelper to be
 * registered, saves an access token and seeds one status. Every test therefore starts with a token
 * and a one-status timeline. Tests browse and open that status, write a comment, or repost, then
 * check what the server recorded.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;
import com.lz.activity.huaibei.core.weibo.sina.util.TokenStore;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;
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

import java.util.concurrent.Callable;

/** Weibo reading and writing against the weibo stand-in: timeline, one status, comments, comment, repost. */
@RunWith(RobolectricTestRunner.class)
public class WeiboTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	NewsData data;

	@Before
	public void setUp() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
		AppDriver.networkUp();
		AppDriver.launch();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// Launch finishes asynchronously, so setUp waits up to 30 s for DatabaseHelper to
				// appear in the locator before touching the app.
				return com.lz.activity.huaibei.core.image.ServiceLocator.getInstance()
						.getService(com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper.class) != null;
			}
		}, 30000);
		// The token is saved before any screen opens, so the screens act as a logged-in user.
		TokenStore.save(AppDriver.app(), new AccessToken("t1", "3600"));
		data.server.getWeibo().addStatus("淮北日报", "#淮北# 城区新开公园");
	}

	@After
	public void tearDown() {
		data.server.stop();
	}

	/**
	 * Shared 20 s timeout for the polls in these tests.
	 */
	static void until(Callable<Boolean> c) throws Exception {
		AppDriver.until(c, 20000);
	}

	/** Timeline, then the tapped status opens in full. */
	@Test
	public void timelineOpensOneStatus() throws Exception {
		Activity browse = Robolectric.buildActivity(WeiboBrowseActivity.class).setup().get();
		final ListView list = (ListView) browse.findViewById(R.id.dahe_weibolist);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getCount() == 1;
			}
		});
		// Clicks position 0 with a real row view taken from the adapter; follow then waits up to 5
		// s for the next screen.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity discuss = AppDriver.follow(browse, 5000);
		assertTrue(discuss instanceof WeiboDiscussActivity);
		assertEquals("#淮北# 城区新开公园", ((android.widget.TextView) discuss.findViewById(R.id.tvItemContent)).getText().toString());
		assertEquals("淮北日报", ((android.widget.TextView) discuss.findViewById(R.id.tvItemName)).getText().toString());
	}

	static Statuses status(WeiboTest t) throws Exception {
		// Fetches the user timeline directly with empty parameters to get the seeded status as a
		// parsed Statuses object to hand to screens.
		String json = com.lz.activity.huaibei.core.weibo.sina.net.WeiboRequester.openUrl(
				t.data.server.getBaseUrl() + "/2/statuses/user_timeline.json",
				new com.lz.activity.huaibei.core.weibo.sina.net.RequestParams(), "GET");
		return (Statuses) com.lz.activity.huaibei.core.weibo.sina.logic.StatusesLoadTask.parseStatuses(json).get(0);
	}

	/** From the comment list: an empty comment is refused, a written one is posted and listed. */
	@Test
	public void commentIsWrittenAndListed() throws Exception {
		// The comment list reads the status from the "statuse" extra, while the discussion screen
		// below uses "statuses".
		Intent open = new Intent().putExtra("statuse", status(this));
		WeiboListCommentActivity comments = Robolectric.buildActivity(WeiboListCommentActivity.class, open).setup().get();
		comments.findViewById(R.id.right).performClick();
		final WeiboWriteAndReport write = (WeiboWriteAndReport) AppDriver.follow(comments, 5000);
		EditText text = (EditText) write.findViewById(R.id.share_contentEt);
		// Sending with empty text posts nothing; the refusal message is shown as the field's hint.
		write.findViewById(R.id.sendweibo).performClick();
		assertEquals("评论不为空！", text.getHint().toString());
		text.setText("好地方");
		write.findViewById(R.id.sendweibo).performClick();
		// The write screen finishing marks a successful post; the server's first comment is then
		// checked.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return write.isFinishing();
			}
		});
		assertEquals("好地方", data.server.getWeibo().comments().get(0).text);
		// A newly opened list loads from the server and must show exactly one comment.
		final WeiboListCommentActivity again = Robolectric.buildActivity(WeiboListCommentActivity.class, open).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return again.commentList.getAdapter() != null && again.commentList.getCount() == 1;
			}
		});
	}

	/** From the status screen: repost keeps the original as the retweeted status. */
	@Test
	public void repostFromTheStatusScreen() throws Exception {
		Intent open = new Intent().putExtra("statuses", status(this));
		WeiboDiscussActivity discuss = Robolectric.buildActivity(WeiboDiscussActivity.class, open).setup().get();
		// Tapping the repost count opens the write screen in repost mode.
		discuss.findViewById(R.id.zhuanfaCount).performClick();
		final Activity write = AppDriver.follow(discuss, 5000);
		// Sent with no text typed, so the server receives the default repost text, with the
		// original as its retweeted status.
		write.findViewById(R.id.sendweibo).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return write.isFinishing();
			}
		});
		assertEquals("转发微博", data.server.getWeibo().statuses().get(0).text);
		assertEquals("#淮北# 城区新开公园", data.server.getWeibo().statuses().get(0).retweeted.text);
	}
}
