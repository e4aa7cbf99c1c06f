/*
 * Before each test, a ContentServer is started over a fresh temporary folder and AppConfig is
 * pointed at its base URL. The setup then walks from home to the settings centre and opens its
 * more list, keeping that ListView in a field. Tests write the files the server should return, tap
 * rows by position and wait through AppDriver.until for dialogs, toasts or started activities.
 * After each test, AppDriver is settled and then the server is stopped. The row positions used, 3
 * to 10, follow the order of the list in the app.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.support.AppDriver;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import server.ContentServer;

/** The user centre's "more" list: update check, clear cache, notices, about, system settings, feedback; the agreement. */
@RunWith(RobolectricTestRunner.class)
public class MoreListTest {

	/**
	 * A new folder for each test, so files written by one test are never served to another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	ContentServer server;
	File data;
	SettingCenterActivity centre;
	ListView list;

	/**
	 * Writes UTF-8 text at a path relative to the served data folder and creates missing parent
	 * folders first; for example, files/releaseNote/x.txt creates data/files/releaseNote before
	 * writing.
	 */
	void write(String path, String text) throws Exception {
		File f = new File(data, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Before
	public void openMore() throws Exception {
		data = tmp.newFolder("data");
		server = ContentServer.start(data);
		// Comes before toHome, so requests the app makes from then on go to this test's server.
		AppConfig.setBaseUrl(server.getBaseUrl());
		Activity home = AppDriver.toHome();
		home.findViewById(R.id.setting).performClick();
		centre = (SettingCenterActivity) AppDriver.follow(home, 10000);
		centre.findViewById(R.id.more_entry).performClick();
		// Opening the more panel may post work; idling lets the list get its adapter before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) centre.findViewById(R.id.more_lv);
	}

	@After
	public void stop() throws Exception {
		// Settling comes before server.stop, so work still running in the app does not meet a
		// stopped server.
		AppDriver.settle();
		server.stop();
	}

	void tapRow(int position) {
		// Passes no view and uses the position as the row id; the looper is then idled so work
		// posted by the item listener completes.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The panel's back button puts the list back (the list's view is kept for the next opening). */
	void back() {
		centre.findViewById(R.id.moreParent_layout).findViewById(R.id.back).performClick();
		// An identity check: the very same ListView object must be back in place, not a rebuilt
		// one.
		assertTrue(centre.findViewById(R.id.more_lv) == list);
	}

	@Test
	public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
		String ditch = centre.getString(R.string.ditch_test);
		// The version entry is matched by the ditch_test string, and the test relies on 999 being
		// higher than the installed versionCode.
		write("versions.xml", "<x><version ditch=\"" + ditch + "\"><versionCode>999</versionCode></version></x>");
		write("files/releaseNote/" + ditch + ".txt", "<items><item>修复了问题</item></items>");
		// Row 4 starts the update check; the dialog is waited for, with 20000 as the limit,
		// instead of being asserted at once.
		tapRow(4);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.dialog() != null && AppDriver.dialog().isShowing();
			}
		}, 20000);
		// The release note item from the served text file must appear in the dialog message.
		assertTrue(shadowOf(AppDriver.dialog()).getMessage().toString().contains("修复了问题"));

		// "update now": the service downloads the package, shows the progress, then asks to install it
		write("files/down/" + centre.getString(R.string.filename), "APK-BYTES");
		AppDriver.tap(AlertDialog.BUTTON_POSITIVE);
		List<Intent> started = shadowOf(centre).getAllStartedServices();
		// The last started service intent must carry reqCode 7, the same number used below to read
		// the notification.
		assertEquals(7, started.get(started.size() - 1).getIntExtra("reqCode", 0));
		// Robolectric does not run started services on its own, so the service is built from that
		// intent, created and given one start command.
		Robolectric.buildService(DefaultApplicationServiceImpl.class, started.get(started.size() - 1)).create().startCommand(0, 1);
		final Intent[] install = new Intent[1];
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				install[0] = shadowOf(AppDriver.app()).getNextStartedActivity();
				return install[0] != null;
			}
		}, 20000);
		// The install intent's data path names the downloaded file, which must hold exactly the
		// bytes the server had.
		assertEquals("APK-BYTES", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), StandardCharsets.UTF_8));
		Notification n = shadowOf((NotificationManager) centre.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		// Inflates the notification's RemoteViews into a throwaway parent, so its progress bar and
		// title can be read.
		View shown = n.contentView.apply(centre, new FrameLayout(centre));
		// Progress 100 together with the title below shows that the download reached its end.
		assertEquals(100, ((ProgressBar) shown.findViewById(R.id.processbar)).getProgress());
		assertEquals("下载完成,点击安装", ((TextView) shown.findViewById(R.id.item_title)).getText().toString());
	}

	@Test
	public void sameVersionOnTheServerSaysNoUpdate() throws Exception {
		int installed = centre.getPackageManager().getPackageInfo(centre.getPackageName(), 0).versionCode;
		// The served code equals the installed package's versionCode, so no update should be
		// offered.
		write("versions.xml", "<x><version ditch=\"" + centre.getString(R.string.ditch_test) + "\"><versionCode>" + installed + "</versionCode></version></x>");
		tapRow(4);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				// showedToast matches any toast shown so far, not only the latest one.
				return ShadowToast.showedToast(centre.getString(R.string.noAppUpdate));
			}
		}, 20000);
	}

	@Test
	public void agreementLinkShowsTheAgreementAndBackKeepsTheForm() throws Exception {
		centre.findViewById(R.id.avatar).performClick();
		RegisterActivity reg = (RegisterActivity) AppDriver.follow(centre, 10000);
		reg.phoneEdit.setText("13900000001");
		TextView link = (TextView) reg.findViewById(R.id.reg_protocol_tv);
		((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
		assertEquals("服务协议", ((TextView) reg.findViewById(R.id.serviceName)).getText().toString());
		// The agreement must load from this test's server, at its base URL plus PROTOCOL_PATH.
		assertEquals(server.getBaseUrl() + ApiPaths.PROTOCOL_PATH, shadowOf((WebView) reg.findViewById(R.id.webView)).getLastLoadedUrl());
		reg.findViewById(R.id.back).performClick();
		// After back, the phone field still holds the typed text, so showing the agreement did not
		// reset the form.
		assertEquals("13900000001", reg.phoneEdit.getText().toString());
	}

	@Test
	public void noticesOnOffAreKeptInSettings() {
		// Row 6 opens the notices panel, which has an on button and an off button.
		tapRow(6);
		View on = centre.findViewById(R.id.noticeOn_set);
		View off = centre.findViewById(R.id.noticeOff_set);
		on.performClick();
		// The preference file name comes from the app_preference system property; the default 0
		// here, and the default 1 below, make a missing key fail the check.
		assertEquals(1, centre.getSharedPreferences(System.getProperty("app_preference"), Context.MODE_PRIVATE).getInt("noticeSetting", 0));
		// After turning notices on, the off button must be visible so they can be turned off
		// again.
		assertEquals(View.VISIBLE, off.getVisibility());
		off.performClick();
		assertEquals(0, centre.getSharedPreferences(System.getProperty("app_preference"), Context.MODE_PRIVATE).getInt("noticeSetting", 1));
		back();
	}

	@Test
	public void aboutShowsTheAppName() {
		tapRow(5);
		// Only the start is compared, so any text after the app name does not matter.
		assertTrue(((TextView) centre.findViewById(R.id.paper_name)).getText().toString().startsWith(centre.getString(R.string.app_name)));
		back();
	}

	@Test
	public void helpShowsThreePagesAndIsRemembered() throws Exception {
		tapRow(7);
		HelpActivity help = (HelpActivity) AppDriver.follow(centre, 10000);
		// Three direct children under helpScrollView, one for each page.
		assertEquals(3, ((ViewGroup) help.findViewById(R.id.helpScrollView)).getChildCount());
		// Opening help stores "yes" under the help key; the null default makes a missing key fail.
		assertEquals("yes", help.getSharedPreferences(System.getProperty("app_preference"), Context.MODE_PRIVATE).getString("help", null));
	}

	@Test
	public void clearCacheRemovesTheCachedFiles() throws Exception {
		// an e-paper page as the e-paper caches it: cache/<paper>/<issue>/<page>/
		final File cached = new File(AppPaths.cacheDir, "1/20240101/1/page.htm");
		cached.getParentFile().mkdirs();
		// The file exists before the tap, so its absence afterwards shows that clearing reaches
		// nested folders.
		Files.write(cached.toPath(), "<x/>".getBytes(StandardCharsets.UTF_8));
		tapRow(3);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("清除完毕");
			}
		}, 10000);
		assertFalse(cached.exists());
	}

	@Test
	public void systemSettingsClearTheCache() throws Exception {
		tapRow(9);
		Intent i = shadowOf(centre).getNextStartedActivity();
		// Robolectric only records the started intent, so the activity is built from it and set up
		// by hand.
		SystemSettingActivity s = (SystemSettingActivity) Robolectric.buildActivity(SystemSettingActivity.class, i).setup().get();
		// Row 0 of the system settings list is the one expected to clear the cache, shown by the
		// same toast.
		s.getListView().performItemClick(null, 0, 0);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("清除完毕");
			}
		}, 10000);
	}

	@Test
	public void feedbackSendsAnEmailIntent() throws Exception {
		tapRow(10);
		BaoiaoFirstActivity tip = (BaoiaoFirstActivity) AppDriver.follow(centre, 10000);
		((ViewGroup) tip.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent chooser = shadowOf(tip).getNextStartedActivity();
		// The chooser intent carries the real mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("我要报料", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
