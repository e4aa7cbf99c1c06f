/*
 * Sets up the process when the application is created. onCreate first publishes, as system
 * properties, the preference names and class names that screens read through System.getProperty,
 * and registers a ChannelServiceKey with ServiceLocator. It then starts
 * DefaultApplicationServiceImpl, registers three broadcast receivers and broadcasts
 * "application_boot". After that it installs the crash handler and client library, starts a
 * background HandlerThread with its handler, and opens the database through DataManager. The
 * static instance and dataManager fields let code without a context reach these objects.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.HandlerThread;

import com.lz.activity.huaibei.app.bc.ApplicationBootReceiver;
import com.lz.activity.huaibei.app.bc.DeviceNetStatusReceiver;
import com.lz.activity.huaibei.app.bc.ReadStatusReceiver;
import com.lz.activity.huaibei.app.service.ActivityTracker;
import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.db.bean.YahooWeather;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.service.ServiceManager;
import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.data.cache.DataManager;

import org.renbevel.client.ClientInitializer;

public class LauncherApplication extends Application {
    public boolean ready = false;
    public Object lock = null;
    private AsyncWorkHandler asyncHandler;
    private HandlerThread asyncThread;
    /**
     * Set at the very start of onCreate and null before it.
     */
    public static LauncherApplication instance;
    private YahooWeather weather;
    /**
     * Stays null until initDataManager runs as the last step of onCreate, so getDataManager
     * returns null to anything that calls it earlier.
     */
    public static DataManager dataManager;
    /** The screen to open once startup is done, set by screens that open content from outside. */
    public Intent launchIntent;

    public static DataManager getDataManager() {
	return dataManager;
    }

    /**
     * Creates the DataManager, gives it a DatabaseHelper built on this application, then calls
     * initHelper; it runs only from the end of onCreate.
     */
    private void initDataManager() {
	dataManager = new DataManager();
	dataManager.setDatabase(new DatabaseHelper(this));
	dataManager.initHelper();
    }

    public ActivityTracker getActivityStack() {
	return ActivityTracker.getInstance();
    }

    public void setWeather(YahooWeather weather) {
	this.weather = weather;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
	super.onCreate();

	instance = this;

	// 登记各管理器的实现类
	System.setProperty("app_preference", "system");
	// With these values, HelpActivity and OfflineDisplayActivity open the preference file named
	// "system", and "module_manager" yields AccountService's class name.
	System.setProperty("cache_preference", "cache");
	System.setProperty("dbhelper",
		com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper.class
			.getName());
	System.setProperty("module_manager",
		AccountService.class.getName());
	System.setProperty("service_manager",
		ServiceManager.class.getName());
	System.setProperty("cache_manager",
		ChannelServiceKey.class.getName());

	// Registering it here means DisplayActivity and OfflineDisplayActivity normally find a service
	// already present and skip creating their own.
	ChannelServiceKey cacheManager = new ChannelServiceKey();
	ServiceLocator.getInstance().register(cacheManager);

	Intent service = new Intent(this, DefaultApplicationServiceImpl.class);
	startService(service);

	// Application boot
	IntentFilter intent = new IntentFilter();
	intent.addAction("application_boot");
	registerReceiver(new ApplicationBootReceiver(), intent);

	// Network connectivity changes
	IntentFilter intent1 = new IntentFilter();
	intent1.addAction("android.net.conn.CONNECTIVITY_CHANGE");
	registerReceiver(new DeviceNetStatusReceiver(), intent1);

	// 注册阅读通知广播
	IntentFilter intent2 = new IntentFilter();
	intent2.addAction("read_status_changed");
	registerReceiver(new ReadStatusReceiver(), intent2);

	// The receiver for "application_boot" was registered just above, so this broadcast can reach
	// ApplicationBootReceiver in this process.
	sendBroadcast(new Intent("application_boot"));

	CrashReportHandler crashHandler = CrashReportHandler.getInstance();
	crashHandler.init(getApplicationContext());

	ClientInitializer.init(getApplicationContext());

	// 创建异步处理线程
	asyncThread = new HandlerThread("LauncherApplication-AsyncThread");
	// start must come before getLooper, which returns null for a thread that has not started.
	asyncThread.start();

	// 创建异步处理handler
	asyncHandler = new AsyncWorkHandler(this, asyncThread.getLooper());
	
	//初始化化数据库
	initDataManager();
    }

    @Override
    public void onLowMemory() {
	super.onLowMemory();
	Logger.w("Device is on low memory.");
    }

    @Override
    public void onTerminate() {
	super.onTerminate();
    }
}
