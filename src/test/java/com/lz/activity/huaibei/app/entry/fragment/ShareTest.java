/*
 * Opens a news detail screen for a fixed news item, taps its share button and picks one of the
 * five targets in the popup. It then checks what reached each receiver: a mail intent, messages
 * recorded by WXAPIFactory, and posts recorded by the test server's weibo endpoints. setUp writes
 * a small JPEG to the served folder and keeps its bytes, so the shared image can be compared byte
 * for byte. popup and shareTo must run before next, which polls for the activity the chosen target
 * starts.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.app.service.NewsType;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;
import com.lz.activity.huaibei.core.weibo.sina.util.TokenStore;
import com.lz.activity.huaibei.core.weibo.tengxun.sdk.SdkConfig;
import com.lz.activity.huaibei.support.AppDriver;
import com.lz.activity.huaibei.support.NewsData;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The share popup of a news page: its five targets reach the weibo, WeChat and mail stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	NewsData data;
	byte[] picture;
	FragmentContentActivity page;

	@Before
	public void setUp() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
		File img = new File(data.dir, "files/img/p.jpg");
		img.getParentFile().mkdirs();
		// An 8 by 8 image served at /img/p.jpg, the item's image path; its bytes are compared with
		// what the mail and the sina post carry.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", img);
		picture = Files.readAllBytes(img.toPath());
		AppDriver.networkUp();
		AppDriver.launch();
		// Waits for the app launched above to register its database helper before any screen is
		// built.
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return com.lz.activity.huaibei.core.image.ServiceLocator.getInstance()
						.getService(com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper.class) != null;
			}
		}, 30000);
		// The sent list is static and would keep messages from earlier tests, which would break
		// the count of two below.
		WXAPIFactory.sent().clear();
	}

	@After
	public void tearDown() throws Exception {
		AppDriver.settle();
		data.server.stop();
	}

	/** Opens a news page (kept in page) and taps its share button; returns the popup. */
	Dialog popup() {
		NewsAcLifesParent item = new NewsAcLifesParent();
		item.id = "7";
		item.title = "城区新开公园";
		item.summary = "<p>公园今日开放</p>";
		// Three comma-separated parts; the shared link ends in the third, /news/7s.html, as the
		// tests below check.
		item.url = "/news/7.html,x,/news/7s.html";
		item.imageUrl = "/img/p.jpg";
		item.type = NewsType.NewsChannelNews.ordinal();
		Intent intent = new Intent().putExtra("NewsAcLifesParent", item);
		page = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();
		// Runs pending main-thread work so the page is set up before its share button is tapped.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		page.findViewById(R.id.right).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** Opens a news page, taps its share button and picks the target at the position. */
	FragmentContentActivity shareTo(int position) {
		Dialog popup = popup();
		// The popup's list is the first child of its content view.
		ListView list = (ListView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(5, list.getCount());
		// The adapter's own view for the position is passed, so the click acts as a tap on that
		// row.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Picking a target must close the popup.
		assertTrue(!popup.isShowing());
		return page;
	}

	Intent next(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// Polled for up to 20000 ms, since the target may start its activity some time
				// after the tap.
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		}, 20000);
		return next[0];
	}

	@Test
	public void targetsAreLightOnTheDarkPanel() throws Exception {
		Dialog popup = popup();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView list = (ListView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
		TextView first = (TextView) list.getChildAt(0);
		assertEquals("腾讯微博", first.getText().toString());
		// the panel is dark: the targets are written in a light colour
		assertTrue(Color.luminance(first.getCurrentTextColor()) > 0.5f);
	}

	@Test
	public void mailCarriesThePageImageFromTheServer() throws Exception {
		// Position 4 is mail: a send intent whose stream points at a file holding the same bytes
		// as the served image.
		Intent mail = next(shareTo(4));
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("城区新开公园--来自i长治", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri image = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		assertArrayEquals(picture, Files.readAllBytes(new File(image.getPath()).toPath()));
	}

	@Test
	public void wechatMomentsAndFriendGetTheMessage() throws Exception {
		// Positions 2 and 3 send to the timeline and to a chat session; each send is recorded in
		// WXAPIFactory's sent list in that order.
		shareTo(2);
		shareTo(3);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return WXAPIFactory.sent().size() == 2;
			}
		}, 20000);
		SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.sent().get(0);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		// The text is the title followed by the server base URL and the third part of the item's
		// url.
		assertEquals("城区新开公园" + data.server.getBaseUrl() + "/news/7s.html", moments.message.mediaObject.text);
		// The description is the summary without its HTML tags.
		assertEquals("公园今日开放", moments.message.description);
		assertTrue(moments.message.thumbData != null);
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.sent().get(1)).scene);
	}

	@Test
	public void sinaWeiboGetsTextLinkAndImage() throws Exception {
		// Saves a token before sharing, so the share screen finds one stored.
		TokenStore.save(AppDriver.app(), new AccessToken("t1", "3600"));
		Intent intent = next(shareTo(1));
		final Activity share = Robolectric.buildActivity(
				com.lz.activity.huaibei.core.weibo.sina.ui.ShareActivity.class, intent).setup().get();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends only when the image layout is shown, before sending.
				return share.findViewById(R.id.imagelayout).isShown();
			}
		}, 20000);
		share.findViewById(R.id.sendweibo).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// The screen finishes after the post, so finishing marks the point where the test
				// server has the status.
				return share.isFinishing();
			}
		}, 20000);
		server.WeiboStandIn.Post post = data.server.getWeibo().statuses().get(0);
		assertEquals("城区新开公园" + data.server.getBaseUrl() + "/news/7s.html", post.text);
		// Only the size of the uploaded picture is recorded, and it must match the served image.
		assertEquals(picture.length, post.picBytes);
	}

	@Test
	public void tencentWeiboGetsTextAndLink() throws Exception {
		// The access token and open id are saved first; the post records the open id as its user.
		SdkConfig.save(AppDriver.app(), "ACCESS_TOKEN", "q1");
		SdkConfig.save(AppDriver.app(), "OPEN_ID", "o1");
		Intent intent = next(shareTo(0));
		final Activity share = Robolectric.buildActivity(
				com.lz.activity.huaibei.core.weibo.tengxun.ui.WeiBoActivity.class, intent).setup().get();
		share.findViewById(R.id.sendweibo).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return share.isFinishing();
			}
		}, 20000);
		server.WeiboStandIn.Post post = data.server.getWeibo().tencentPosts().get(0);
		assertEquals("城区新开公园" + data.server.getBaseUrl() + "/news/7s.html", post.text);
		assertEquals("o1", post.user);
	}
}
