/*
 * Android background service that runs a worker thread polling a static list of pending requests,
 * returns a binder built on itself, and forwards query calls to singleton loaders. Each loader
 * takes the context and a list of arguments. onCreate must run before any query or request
 * handling, because it sets the context, makes sure a database helper and a channel service are
 * registered with ServiceLocator, and starts the worker. onStart turns the intent's reqCode extra
 * into an immediate handler message, a queued request or an update download, and the worker
 * handles queued requests one at a time, removing each after handling.
 */
package com.lz.activity.huaibei.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.lz.activity.huaibei.app.service.fetch.AppUpdater;
import com.lz.activity.huaibei.app.service.fetch.AreaListService;
import com.lz.activity.huaibei.app.service.fetch.CountLoader;
import com.lz.activity.huaibei.app.service.fetch.DataFetcher;
import com.lz.activity.huaibei.app.service.fetch.DeviceIdProvider;
import com.lz.activity.huaibei.app.service.fetch.HotRegionLoader;
import com.lz.activity.huaibei.app.service.fetch.MapLoader;
import com.lz.activity.huaibei.app.service.fetch.PlateLoader;
import com.lz.activity.huaibei.app.service.fetch.ProvinceListService;
import com.lz.activity.huaibei.app.service.fetch.SecondHomeLoader;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.data.cache.PaperRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultApplicationServiceImpl extends Service implements Runnable {
	
	private ApplicationServiceStub binder;
	/**
	 * Looked up from ServiceLocator when the class loads; if that lookup gave null, onCreate
	 * creates and registers a ChannelServiceKey.
	 */
	public static AdService dataService = (AdService) ServiceLocator.getInstance()
    		.get(ChannelServiceKey.class);
	private Handler handler;
	
	private Thread worker;
	
	/**
	 * Shared by all instances, and every access in this class is synchronized on the list itself.
	 */
	private static ArrayList pendingRequests;
	
	private DatabaseAccess database;
	
	/**
	 * Set to the service in onCreate; every loader call passes it on, so queries need onCreate to
	 * have run first.
	 */
	Context context;
	
	static {
		pendingRequests = new ArrayList();
	}
	
	public DefaultApplicationServiceImpl() {
		binder = new DefaultApplicationServiceStub(this);
		// The Handler binds to the looper of the thread that constructs the service, which for an
		// Android service is the main thread.
		handler = new ServiceHandler(this);
	}
	
	@SuppressWarnings("unchecked")
	public List queryList() {
		
		return (List) ProvinceListService.getInstance().fetch(context, null);
	}
	
	@SuppressWarnings("unchecked")
	public List queryItems() {
		
		return (List) AreaListService.getInstance().fetch(context, null);
	}
	
	@SuppressWarnings("unchecked")
	final int queryInt(String key) {
		
		List list = new ArrayList();
		list.add(key);
		
		return (Integer) CountLoader.getInstance().load(context, list);
	}
	
	@SuppressWarnings("unchecked")
	final Map queryMap(String key) {
		
		List list = new ArrayList();
		list.add(key);
		
		return (Map) HotRegionLoader.getInstance().load(context, list);
	}
	
	@SuppressWarnings("unchecked")
	final Map queryByKey(String key) {
		
		List list = new ArrayList();
		list.add(key);
		
		return (Map) MapLoader.getInstance().load(context, list);
	}
	
	@SuppressWarnings("unchecked")
	final Map queryPair(String locaId, String secId) {
		
		List list = new ArrayList();
		list.add(locaId);
		list.add(secId);
		
		return (Map) PlateLoader.getInstance().load(context, list);
	}
	
	@SuppressWarnings("unchecked")
	final Map queryMapByKey(String key) {
		
		List list = new ArrayList();
		list.add(key);
		
		return (Map) DataFetcher.getInstance().load(context, list);
	}
	
	@SuppressWarnings("unchecked")
	public Map queryMapPair(String locaId, String adrsId) {
		List list = new ArrayList();
		list.add(locaId);
		list.add(adrsId);
		
		return (Map) SecondHomeLoader.getInstance().load(context, list);
	}
	
	final void refresh() {
		DeviceIdProvider.getInstance().load(context, null);
	}
	
	/**
	 * Called with null when the queue was empty. Type 1 checks for an app update, type 2 schedules
	 * handler message 0 after 10000 ms and then registers and updates the device id, and other
	 * types do nothing but are still removed. Because removal comes after handling, the request
	 * stays at the head while it runs, so enqueue drops an equal request sent during that time.
	 */
	private void handleRequest(ServiceRequest request) {
		
		if (request == null) {
			return;
		}
		
		switch(request.getType()) {
		case 1:
			AppUpdater.getInstance().checkUpdate(context, null);
			break;
		case 2:
			handler.sendEmptyMessageDelayed(0, 10*1000L);
			
			DeviceIdProvider.getInstance().register(context);
			DeviceIdProvider.getInstance().update(context);
			break;
		}
		
		synchronized (pendingRequests) {
			pendingRequests.remove(request);
		}
	}
	
	@SuppressWarnings("unchecked")
	final Map requestPaperDatas() {
		
		Logger.debug("requestPaperDatas");
		List list = new ArrayList();
		// The preferences file name comes from the system property "cache_preference", and mode 0
		// is private mode.
		SharedPreferences prefs = getSharedPreferences(System.getProperty("cache_preference"), 0);
		list.add(prefs);
		
		return (Map) PaperRepository.getInstance().fetchPapers(context, list);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug("on bind.");
		
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		
		Logger.info("Start application service.");
		Bootstrap.collectDeviceInfo(context);
		database = (DatabaseAccess) ServiceLocator.getInstance().get(DatabaseHelper.class);
		// Reuses a registered helper so only one database helper is registered, and creates and
		// registers one otherwise.
		if (database == null) {
			database = new DatabaseHelper(this);
			ServiceLocator.getInstance().register(database);
		}
		
		if (dataService == null) {
			dataService = new ChannelServiceKey();
			ServiceLocator.getInstance().register(dataService);
		}
		
		// The worker starts last, so the context, database and data service are already set when
		// it begins.
		worker = new Thread(this);
		worker.start();
	}
	
	@Override
	public void onDestroy() {
		if (worker != null) {
			// The interrupt ends run, either through the loop's isInterrupted check or through the
			// InterruptedException thrown from sleep.
			worker.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		if (intent != null) {
			// A missing extra defaults to 0, which does nothing, and unlisted codes also fall
			// through untouched.
			int requestCode = intent.getIntExtra("reqCode", 0);
			switch(requestCode) {
			case 0:
				break;
			case 1:
				try {
					handler.sendEmptyMessage(0);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					ServiceRequest serviceRequest = new ServiceRequest();
					serviceRequest.setType(2);
					enqueue(serviceRequest);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			case 7:
				try {
					AppUpdater.getInstance().startDownload(context);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Adds a request only if no equal request (by equals) is already pending.
	 */
	void enqueue(ServiceRequest request) {
		synchronized (pendingRequests) {
			if (!pendingRequests.contains(request)) {
				pendingRequests.add(request);
			}
		}
	}

	@Override
	public void run() {
		
		// Runs until the service is destroyed and handles at most one request per pass.
		while(!Thread.currentThread().isInterrupted()) {
			
			ServiceRequest next = null;
			synchronized (pendingRequests) {
				if (pendingRequests.size() > 0) {
					next = (ServiceRequest)pendingRequests.get(0);
				}
			}
			handleRequest(next);
			
			try {
				// The 300 ms pause limits handling to about three requests a second.
				Thread.sleep(300L);
			} catch (InterruptedException e) {
				// Returning is needed here, because catching the exception clears the interrupt
				// flag and the loop check would not see it.
				return;
			}
		}
	}
	
	public String resolve(String mLargeUrl, String target) {
		
		return null;
	}
}
