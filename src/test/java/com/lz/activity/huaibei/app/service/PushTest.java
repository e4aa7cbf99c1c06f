/*
 * Covers push notices, using a server whose notices.xml holds two messages. Message 5 links to
 * product 1, volume 3 and plate 7, and message 6 has no links. setUp builds the application
 * service from the intent the app start already issued; startedService fails the test if no such
 * intent exists. The tests check alarm scheduling, a fetch that stores messages and posts
 * notifications, the notifications-off setting, a pushed article opening its page, and boot
 * registration syncing messages without posting notifications.
 */
package com.lz.activity.huaibei.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.bc.AlarmReceiver;
import com.lz.activity.huaibei.app.bc.ApplicationBootReceiver;
import com.lz.activity.huaibei.app.entry.BootActivity;
import com.lz.activity.huaibei.app.entry.DisplayActivity;
import com.lz.activity.huaibei.app.entry.dao.PushMessageDao;
import com.lz.activity.huaibei.app.entry.fragment.FragmentContentActivity;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.db.bean.PushMessage;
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
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/** Push notices: the scheduled fetch, the pushed article, device registration at start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private NewsData data;
	private final Context app = AppDriver.app();
	private ServiceController<DefaultApplicationServiceImpl> appService;

	@Before
	public void setUp() throws Exception {
		data = new NewsData(tmp.newFolder("data"));
		// num 2 becomes the stored notiNum. Message 6's zero ids make its notification open the
		// app instead of a paper page.
		data.write("notices.xml", "<x><notice paperCode=\"HBRB\"><num>2</num>"
				+ "<message id=\"5\" associateId=\"1\" associateVolumelId=\"3\" associatePlateId=\"7\"><text>今日报纸已更新</text></message>"
				+ "<message id=\"6\" associateId=\"0\" associateVolumelId=\"0\" associatePlateId=\"0\"><text>客户端有新版本</text></message>"
				+ "<products><product id=\"1\" name=\"淮北日报\" date=\"2026-12-03\"><volumel id=\"3\" name=\"第3期\" date=\"2026-12-03\"/>"
				+ "</product></products></notice></x>");
		// the service the application starts (it opens the database)
		appService = Robolectric.buildService(DefaultApplicationServiceImpl.class,
				startedService(DefaultApplicationServiceImpl.class)).create();
	}

	@After
	public void tearDown() {
		data.server.stop();
	}

	/** The last started service of that class (the start also starts others). */
	private Intent startedService(Class<?> cls) {
		// The loop keeps the last matching intent because it never breaks. assertNotNull fails the
		// test if no service of that class was started.
		Intent found = null;
		for (Intent i : shadowOf(AppDriver.app()).getAllStartedServices()) {
			if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
				found = i;
			}
		}
		assertNotNull(found);
		return found;
	}

	@Test
	public void alarmFetchesMessagesAndEachNotificationOpensThePaperOrTheApp() throws Exception {
		new AlarmReceiver().scheduleAlarms(app);
		// six daily alarms (8, 10, 12, 14, 16, 18 h), none replacing another
		assertEquals(6, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

		// The receiver starts SystemPushIntentService. The service is then built from that very
		// started intent, so a missing start fails in startedService.
		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
		SystemPushIntentService service = Robolectric
				.buildIntentService(SystemPushIntentService.class, startedService(SystemPushIntentService.class))
				.create().get();
		service.fetchAndNotify(app); // the job of the fetch hours (9, 12, 18)

		// Messages are stored in file order, so message 5 comes first.
		List<PushMessage> stored = PushMessageDao.getInstance().findAll();
		assertEquals(2, stored.size());
		assertEquals("今日报纸已更新", stored.get(0).getText());
		assertEquals("2", app.getSharedPreferences("system", 0).getString("notiNum", null));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(nm).size());
		// Notification ids equal message ids, 5 and 6.
		Notification paperNotice = shadowOf(nm).getNotification(5);
		assertEquals("今日报纸已更新", shadowOf(paperNotice).getContentText());
		Intent tap = shadowOf(paperNotice.contentIntent).getSavedIntent();
		assertEquals(DisplayActivity.class.getName(), tap.getComponent().getClassName());
		// The paper notice passes the three linked ids as string extras paperId, volumelId and
		// plateId.
		assertEquals("1", tap.getStringExtra("paperId"));
		assertEquals("3", tap.getStringExtra("volumelId"));
		assertEquals("7", tap.getStringExtra("plateId"));
		Intent appTap = shadowOf(shadowOf(nm).getNotification(6).contentIntent).getSavedIntent();
		assertEquals(BootActivity.class.getName(), appTap.getComponent().getClassName());
		// leastMsgId ends as "6", the id of the last message in the file.
		assertEquals("6", app.getSharedPreferences("system", 0).getString("leastMsgId", null));
	}

	@Test
	public void notificationsOffStillStoresTheMessages() throws Exception {
		// noticeSetting 1 turns notifications off: both messages are still stored, but none are
		// posted.
		app.getSharedPreferences("system", 0).edit().putInt("noticeSetting", 1).commit();
		Robolectric.buildIntentService(SystemPushIntentService.class).create().get().fetchAndNotify(app);
		assertEquals(2, PushMessageDao.getInstance().findAll().size());
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void pushedArticleNotificationOpensTheArticle() throws Exception {
		// The article served for the notification URI "2".
		data.write("files/news/2.html", "<html><body>正文</body></html>");
		// what the push client's notification hands over when tapped
		Intent tap = new Intent(app, FragmentContentActivity.class);
		tap.putExtra("NOTIFICATION_ID", "1");
		tap.putExtra("NOTIFICATION_API_KEY", "key");
		tap.putExtra("NOTIFICATION_TITLE", "推送");
		tap.putExtra("NOTIFICATION_MESSAGE", "第二条");
		tap.putExtra("NOTIFICATION_URI", "2");
		final WebView page = (WebView) Robolectric.buildActivity(FragmentContentActivity.class, tap).setup().get()
				.findViewById(R.id.wv1);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(page).getLastLoadedUrl() != null;
			}
		}, 30000);
		// The URI value "2" resolves to RESOURCE_URL plus /news/2.html.
		assertEquals(UrlConstants.RESOURCE_URL + "/news/2.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void applicationBootRegistersTheDeviceAndSyncsItsMessages() throws Exception {
		// a fresh process: the receiver acts on the first "application_boot" only
		Field started = ApplicationBootReceiver.class.getDeclaredField("started");
		started.setAccessible(true);
		started.setBoolean(null, false);
		app.sendBroadcast(new Intent("application_boot"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent boot = null;
		for (Intent i : shadowOf(AppDriver.app()).getAllStartedServices()) {
			// The boot's service start is picked out by reqCode 2, keeping the last match.
			if (i.getIntExtra("reqCode", 0) == 2) {
				boot = i;
			}
		}
		assertEquals(DefaultApplicationServiceImpl.class.getName(), boot.getComponent().getClassName());
		// Clearing stored messages means the wait below only succeeds on what this start command
		// stores.
		PushMessageDao.getInstance().clear();
		// Delivers the boot intent to the service built in setUp, with flags 0 and start id 1.
		appService.withIntent(boot).startCommand(0, 1);
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				List stored = PushMessageDao.getInstance().findAll();
				// Waits until the last stored message carries message 6's text. No notification is
				// expected on this path.
				return stored != null && "客户端有新版本".equals(((PushMessage) stored.get(stored.size() - 1)).getText());
			}
		}, 30000);
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}
}
