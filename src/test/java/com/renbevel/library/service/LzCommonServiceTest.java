/*
 * Tests the library's LzCommonService against a ContentServer that serves files from a fresh
 * temporary folder for each test. One test binds the service, casts the binder to
 * DataProviderBinder and fires seven provider calls through ServiceRequest, collecting each answer
 * in a map by key. The other test drives the update check through onStartCommand and follows the
 * dialog it shows. Both tests poll, sleeping and running the main looper until the answers,
 * dialog, toast or started activity appear.
 */
package com.renbevel.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.lz.activity.huaibei.net.http.AppConfig;
import com.renbevel.library.StringRes;
import com.renbevel.library.core.db.dbbean.NewsChannelNewsDetail;
import com.renbevel.library.core.db.dbbean.NewsChannelTitle;
import com.renbevel.library.core.db.dbbean.PlateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ContentServer;

/** The library's data service: bound, asked through RemoteDataProvider; and its update notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LzCommonServiceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	ContentServer server;
	File data;
	Application app;
	LzCommonService service;

	void write(String path, String text) throws Exception {
		File f = new File(data, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * AppConfig is pointed at the server before the service is set up, so any URL the service
	 * builds from it reaches this test's folder.
	 */
	@Before
	public void start() throws Exception {
		data = tmp.newFolder("data");
		server = ContentServer.start(data);
		AppConfig.setBaseUrl(server.getBaseUrl());
		app = RuntimeEnvironment.getApplication();
		service = Robolectric.setupService(LzCommonService.class);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Runs the main looper until every request's onTaskDone has run. */
	void waitFor(Map<String, Object> results, int count) throws Exception {
		// The loop runs up to 200 rounds of 50 ms, about 10 s. On timeout it returns quietly, and
		// the missing key then shows up as a failed assertion.
		for (int i = 0; i < 200 && results.size() < count; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Submits a call on the provider; its answer lands in results under key. */
	void ask(final Map<String, Object> results, final String key, final Call call) {
		// Each answer is put into results only in onTaskDone, so results.size() counts finished
		// requests. Keys must differ, or two answers share one entry and waitFor never reaches its
		// count.
		new ServiceRequest().submit(new ServiceTask() {
			public Object runTask() {
				return call.run();
			}

			public void onTaskDone(ServiceRequest request) {
				results.put(key, request.getResult());
			}
		});
	}

	/**
	 * Lets each test pass a lambda as the request body.
	 */
	interface Call {
		Object run();
	}

	@Test
	public void boundProviderAnswersEachRequestKind() throws Exception {
		write("products.xml", "<products><product><id>1</id><name>Daily</name></product>"
				+ "<product><id>2</id><name>Evening</name></product></products>");
		write("plates.xml", "<x><contact productId=\"1\" volumelId=\"3\"><plates><plate><id>11</id><name>A1</name>"
				+ "<regions><region><id>5</id><left>1</left></region></regions></plate></plates></contact></x>");
		write("regions.xml", "<x><region><region_id>5</region_id><region_title>Harbour</region_title></region></x>");
		write("categories.xml", "<list><category><id>4</id><name>Sport</name></category></list>");
		// Paths under files/ are served as static files, so this file is what the channel-list
		// action path returns.
		write("files/wendao/news/queryNewsChannelAction.action", "<newsChannels><newsChannel><id>7</id>"
				+ "<name>Local</name><type>1</type></newsChannel></newsChannels>");
		write("files/news/7.xml", "<newsSet><news><id>70</id><title>Top</title><isTop>true</isTop></news>"
				+ "<news><id>71</id><title>Plain</title></news></newsSet>");
		write("files/news/detail.xml", "<news><id>70</id><title>Bridge opens</title><content>Text</content></news>");

		// Robolectric connects bindService to no service by itself; registering the service's own
		// onBind binder for its component makes the bind below deliver it.
		ComponentName name = new ComponentName(app, LzCommonService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));
		final DataProviderBinder[] bound = new DataProviderBinder[1];
		app.bindService(new Intent(app, LzCommonService.class), new ServiceConnection() {
			public void onServiceConnected(ComponentName n, IBinder binder) {
				bound[0] = (DataProviderBinder) binder;
			}

			public void onServiceDisconnected(ComponentName n) {
			}
		}, Context.BIND_AUTO_CREATE);
		// onServiceConnected runs on the main looper, so bound[0] is only filled after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		final DataProviderBinder p = bound[0];

		Map<String, Object> r = new HashMap<String, Object>();
		ask(r, "papers", () -> p.requestPaperDatas("examplecity"));
		ask(r, "plates", () -> p.loadPaperPlates("1", "3"));
		ask(r, "region", () -> p.searchRegion("5"));
		ask(r, "channels", () -> p.loadNewsChannels(false));
		ask(r, "news", () -> p.loadNewsSet("/news/7.xml"));
		ask(r, "detail", () -> p.loadNewsDetail(new ArrayList<Object>(Arrays.asList("7", "70", "/news/detail.xml?c=#&id=#"))));
		ask(r, "categories", () -> p.loadCategories());
		// There are seven distinct keys, so this waits until all seven onTaskDone calls have run.
		waitFor(r, 7);

		// Index 1 is the second product in products.xml, Evening.
		assertEquals("Evening", ((Map) ((List) ((Map) r.get("papers")).get("products")).get(1)).get("name"));
		assertEquals("A1", ((PlateBean) ((List) ((Map) r.get("plates")).get("listPlates")).get(0)).getName());
		assertEquals("Harbour", ((Map) ((List) ((Map) r.get("region")).get("regions")).get(0)).get("region_title"));
		assertEquals("Local", ((NewsChannelTitle) ((List) ((Map) r.get("channels")).get("newChanneltitles")).get(0)).name);
		// News 70 is marked isTop and goes to the top list; 71 has no isTop and is the one plain
		// entry.
		assertEquals(1, ((List) ((Map) r.get("news")).get("newChannelNewsSet")).size());
		assertEquals(1, ((List) ((Map) r.get("news")).get("newChannelNewsSet_Top")).size());
		assertEquals("Bridge opens", ((NewsChannelNewsDetail) ((Map) r.get("detail")).get("newChannelNewsDetail")).title);
		List categories = (List) r.get("categories");
		// categories.xml holds one category, yet the list has two with Sport second, so the
		// provider puts one entry of its own before the served ones.
		assertEquals(2, categories.size());
		assertEquals("Sport", ((Map) categories.get(1)).get("name"));
	}

	/**
	 * Starts the service's update check with reqCode 1. The dialog shown before is remembered, so
	 * the loop ends on a new dialog or any toast, after at most about 10 s.
	 */
	AlertDialog checkUpdate() throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		service.onStartCommand(new Intent().putExtra("reqCode", 1), 0, 1);
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == before
				&& ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void updateNoticeOffersUpdateNowAndNotNow() throws Exception {
		// versions.xml offers versionCode 99 for the huaibei channel, with its release note and
		// package served under files/.
		write("versions.xml", "<x><version ditch=\"huaibei\"><versionCode>99</versionCode></version></x>");
		write("files/releaseNote/huaibei.txt", "<list><item>Faster</item><item>New tabs</item></list>");
		write("files/down/huaibei.apk", "APK");

		AlertDialog dialog = checkUpdate();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(StringRes.updateTip), shadowOf(dialog).getTitle().toString());
		// Each release-note item becomes one line with a trailing newline: "Faster\nNew tabs\n".
		assertEquals("Faster\nNew tabs\n", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The negative button carries "update now" and the positive one "not now", so the clicks
		// below use those constants.
		assertEquals(app.getString(StringRes.updateNow), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals(app.getString(StringRes.donotUpdateNow), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// "update now": the package is downloaded and handed to the installer
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Polls for up to about 10 s for the installer intent, running the main looper each round.
		Intent install = null;
		for (int i = 0; i < 200 && install == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(install);
		// The intent's data path names the downloaded file, whose bytes must equal the served
		// "APK".
		assertEquals("APK", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));

		// "not now": this version is not offered again
		checkUpdate().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After "not now" the same version 99 is no longer offered, so the check ends with the
		// no-update toast.
		checkUpdate();
		assertEquals(app.getString(StringRes.noAppUpdate), ShadowToast.getTextOfLatestToast());
	}
}
