/*
 * Exercises the application service's binder against a ContentServer serving files from a
 * temporary folder. setUp points AppConfig at that server and binds a fresh
 * DefaultApplicationServiceImpl, so each test has its own binder. The binder is used three ways:
 * directly through the stub's proxy, registered for bindService so that a DataModule from
 * AccountService loads through it, and indirectly through the cache that ServiceLocator hands out.
 */
package com.lz.activity.huaibei.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.data.network.NetworkProvider;
import com.lz.activity.huaibei.data.content.DataModule;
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

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.ContentServer;

/** The binder service, the module registry behind it, and the shared cache. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationServiceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ContentServer server;
	private File data;
	private IBinder binder;

	@Before
	public void setUp() throws Exception {
		data = tmp.newFolder("data");
		server = ContentServer.start(data);
		// The base URL is set before the service is built, so the service's requests reach this
		// test's server.
		AppConfig.setBaseUrl(server.getBaseUrl());
		// onBind with an empty intent yields the binder that the tests either wrap with
		// asInterface or register for bindService.
		binder = Robolectric.buildService(DefaultApplicationServiceImpl.class).create().get().onBind(new Intent());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void write(String name, String xml) throws Exception {
		Files.write(new File(data, name).toPath(), xml.getBytes("UTF-8"));
	}

	@Test
	public void binderCallReachesItsFetchClassAndTheServer() throws Exception {
		// Two ads with store ids 9 and 8. The call below passes "9" first, and only the store 9
		// ad, Coffee, is expected back.
		write("storeads.xml", "<items>"
				+ "<ads_item><id>5</id><name>Coffee</name><storeid>9</storeid><publishdate>2024-01-02</publishdate></ads_item>"
				+ "<ads_item><id>6</id><name>Tea</name><storeid>8</storeid><publishdate>2024-01-03</publishdate></ads_item></items>");
		ApplicationService api = ApplicationServiceStub.asInterface(binder);

		Map result = api.queryEpsilon(Arrays.asList("9", "0", "10"));

		// The parsed ads come back as AdvertisementItem objects under the adsItems key.
		List items = (List) result.get("adsItems");
		assertEquals(1, items.size());
		assertEquals("Coffee", ((AdvertisementItem) items.get(0)).name);
	}

	@Test
	public void moduleServiceBindsTheServiceAndLoadsThroughIt() throws Exception {
		write("channels.xml", "<list><Channel><id>3</id><name>Local</name><group>APP_NEWS_CHANNEL</group>"
				+ "<sequenceNo>1</sequenceNo></Channel></list>");
		// Registering the binder for this component makes the module's bindService resolve to the
		// service built in setUp.
		shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(
				new ComponentName(AppDriver.app(), DefaultApplicationServiceImpl.class), binder);
		final DataModule module = (DataModule) new AccountService().getComponent(DataModule.class);
		final Map[] loaded = new Map[1];
		// loadByList runs off the test thread. Its result is handed back through a one-element
		// array, which is polled for up to 10 s.
		new Thread() {
			public void run() {
				// The group name matches the one channel in channels.xml, so exactly one title is
				// expected under newChanneltitles.
				loaded[0] = module.loadByList(AppDriver.app(), Arrays.asList("1", "APP_NEWS_CHANNEL"));
			}
		}.start();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return loaded[0] != null;
			}
		}, 10000);

		List titles = (List) loaded[0].get("newChanneltitles");
		assertEquals(1, titles.size());
	}

	@Test
	public void sharedCacheReturnsWhatAnotherPartStored() throws Exception {
		// The cache is looked up by ChannelServiceKey and starts with no read_status entry.
		AdService cache = (AdService) ServiceLocator.getInstance().get(ChannelServiceKey.class);
		assertNull(cache.getStore().get("read_status"));

		// The broadcast leads the service's dataService to store a read_status. assertSame then
		// shows that the cache sees that exact object, the NetworkProvider's current mode, through
		// its attributes.
		AppDriver.app().sendBroadcast(new Intent("read_status_changed"));
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return DefaultApplicationServiceImpl.dataService.getDataStore().get("read_status") != null;
			}
		}, 5000);

		assertSame(NetworkProvider.getInstance().getMode(), cache.getAttributes().get("read_status"));
	}
}
