/*
 * Does scheduled background work chosen by the current hour. At 9, 12 and 18 it fetches push
 * notices and shows them as notifications if the user enabled them. At 8 it refreshes push data,
 * and at 15 it clears the cache when it is too big or storage is low. pushNotices downloads
 * messages for this device, stores them through MessageImporter, reads them back from MessageDao,
 * then clears the DAO. Every intent ends by being handed to AlarmReceiver.completeWakefulIntent.
 */
package com.renbevel.library.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;

import com.renbevel.library.DrawableRes;
import com.lz.activity.huaibei.app.bc.AlarmReceiver;
import com.renbevel.library.core.config.ServerConfig;
import com.renbevel.library.core.constant.FileConstants;
import com.renbevel.library.core.dao.MessageDao;
import com.renbevel.library.core.dao.MessageImporter;
import com.renbevel.library.core.db.dbbean.PushMessage;
import com.renbevel.library.core.net.http.ConnectionException;
import com.renbevel.library.core.net.http.HttpManager;
import com.renbevel.library.core.net.http.HttpPool;
import com.renbevel.library.core.parser.MessageParser;
import com.renbevel.library.core.util.DeviceInfo;
import com.lz.activity.huaibei.core.image.Logger;
import com.renbevel.library.core.util.PreferenceUtils;
import com.renbevel.library.core.util.StringUtils;
import com.renbevel.library.service.manager.PushDataManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class SystemPushIntentService extends IntentService {	
	
	private Context appContext;
	
	public SystemPushIntentService() {
		super("SystemPushIntentService");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		appContext = getApplicationContext();
		
	}

	@Override
	protected void onHandleIntent(Intent intent) {		
		
		Calendar calendar = Calendar.getInstance();
		//得到当前的小时
		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// The hour becomes a string without a leading zero, so 9:40 gives 9 and 14:30 gives 14,
		// which matches no branch.
		String time	= String.valueOf(hour);
		
		if (time.equals("9") || time.equals("12") || time.equals("18")) {
			
			Logger.info("\u93ba\u30e6\u6579\u7eef\u8364\u7cba\u93ba\u3129\ufffd\u4f77\u4fca\u93ad\ue218\ufffd\ufffd");
			
			boolean receiver_pushmessage = PreferenceUtils.getBoolean(
					"app_preference", appContext, "isreceiver_pushmessage", false);
			
			if (receiver_pushmessage) {
				//执行推送任务
				pushNotices(appContext);
			}
			
		} else if(time.equals("8")) {
			
			this.refreshPushData(appContext);
			
		} else if(time.equals("15")) {
			
			this.clearCacheIfNeeded(appContext);
			
		}

		// Reached at every hour, including hours that match no branch.
		AlarmReceiver.completeWakefulIntent(intent);
		
	}
	
	/**
	 * 获取SD卡剩余空间比率<br/>
	 */
	@SuppressWarnings("deprecation")
	private float getFreeStorageRatio() {		
		
		// Stays 0 when external storage is not mounted; clearCacheIfNeeded treats 0 as unknown,
		// not as full.
		float ratio = 0;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			
			File path = Environment.getExternalStorageDirectory();				
			
			StatFs statFs = new StatFs(path.getPath());
			long blockSize = statFs.getBlockSize();
			long totalBlocks = statFs.getBlockCount();
			long availableBlocks = statFs.getAvailableBlocks();

			// Block counts are multiplied by block size in long arithmetic before the float
			// division; for example 4 GB free of 32 GB gives 0.125.
			long total = totalBlocks * blockSize;
			long avail = availableBlocks * blockSize;

			ratio = (float) avail / (float) total;
			
		}
		
		return ratio;
		
	}
	
	/**
	 * Sums file sizes in bytes recursively; a path that is neither a file nor a listable
	 * directory, such as a missing one, counts as 0.
	 */
	private static long dirSize(File f) {
		if (f.isFile()) {
			return f.length();
		}
		long total = 0;
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				total += dirSize(child);
			}
		}
		return total;
	}
	
	/**
	 * 程序缓存目录应该少于260M，SD卡剩余空间应该大于10%<br/>
	 * 否则就清空程序的缓存目录<br/>
	 */
	private void clearCacheIfNeeded(Context c){
		
		long size = 0;
		
		File f = new File(FileConstants.CACHE_PATH);
		long du = dirSize(f);
		// Integer division gives whole mebibytes rounded down, so 260.9 MiB counts as 260 and does
		// not trigger clearing.
		size = du / 1024 / 1024;
		
		float ratio = this.getFreeStorageRatio();		
		
		// ratio > 0 keeps unmounted storage from counting as low space; for example a ratio of
		// 0.05 clears, 0 does not.
		if (size > 260 || (ratio < 0.1 && ratio > 0)) {
			StringUtils.deleteFile(f);
			// The name of the preference file to clear comes from a JVM system property.
			PreferenceUtils.clear(c, System.getProperty("cache_preference"));
		}
		
	}
	
	/**
	 * 刷新推送数据<br/>
	 */
	private void refreshPushData(Context c) {
		
		PushDataManager.getInstance().refresh(c,null,null,null);
		
	}
	
	/**
	 * 执行推送通知任务<br/>
	 */
	public Object pushNotices(Context c) {
		
		InputStream inputStream	= null;
		Map messages = null;
		HttpPool httpPool = HttpManager.getInstance().getHttpPool();
		
		List<String> params = new ArrayList<String>();
		params.add(DeviceInfo.deviceId);
		
		try {
			
			// The device id fills the # in the notice path, which is appended to the server
			// config.
			inputStream = httpPool.openStream(ServerConfig.getInstance()+
					StringUtils.formatUrl("/wendao/notice/getProductsChangeDetail.action?deviceId=#",params));
			
		} catch (ConnectionException e) {
			Logger.info("System push service ConnectionException");
			// On a connection or runtime failure nothing is saved or shown and null is returned.
			return null;
		} catch (RuntimeException e1) {
			Logger.info("System push service RuntimeException");
			return null;
		}
		
		try {
			
			// A parse failure is only logged, so the steps below still run with messages left
			// null.
			messages = MessageParser.getInstance().parseMessages(inputStream, null, null);
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			Logger.info("System push service XmlPullParserException");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("System push service Exception");
		}
		
		MessageImporter.getInstance().save(c,messages);	
		NotificationManager notificationManager = 
				(NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		
		SharedPreferences prefs = c.getSharedPreferences(
				System.getProperty("app_preference"), Context.MODE_PRIVATE);
		
		// The messages read here are removed from the DAO before any notification is built.
		List<PushMessage> pushMessages = 
				MessageDao.getInstance(c).getMessages();
		MessageDao.getInstance(c).clear();
		
		//1:不接收
		if(prefs.getInt("noticeSetting", 0) != 1 && pushMessages != null){
			
			// Id of the last message from the previous run; a message with that id is skipped. For
			// example, with 42 stored and ids 42 and 43 fetched, only 43 is notified and 43 is
			// then stored.
			String leastMsgId = prefs.getString("leastMsgId", "0");
			
			for (PushMessage m : pushMessages) {
				
				if(!m.getId().toString().equals(leastMsgId)){
					
					// When paper, volume and plate ids are all set and not "0", the notification
					// opens the package's DisplayActivity with those ids. Otherwise it opens the
					// package's BootActivity as a launcher intent.
					if (m.getPaperId() != null && !m.getPaperId().equals("0") &&
							m.getVolumeId() != null && !m.getVolumeId().equals("0") && 
							m.getPlateId() != null && !m.getPlateId().equals("0")) {
						
						Notification notification = new Notification(DrawableRes.app_icon, m.getContent(),
								System.currentTimeMillis());
						// FLAG_AUTO_CANCEL removes the notification when it is tapped;
						// FLAG_ONE_SHOT lets its PendingIntent be used once.
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						Context applicationContext	= c.getApplicationContext();		
						
						Intent notificationIntent	= new Intent();
						notificationIntent.setComponent(new ComponentName(c.getPackageName(), c.getPackageName() + ".app.entry.DisplayActivity"));
						notificationIntent.putExtra("paperId", m.getPaperId());
						notificationIntent.putExtra("volumelId", m.getVolumeId());
						notificationIntent.putExtra("plateId", m.getPlateId());
						
						PendingIntent contentIntent = 
								PendingIntent.getActivity(applicationContext, m.getId().intValue(), notificationIntent, 
										PendingIntent.FLAG_ONE_SHOT);
						
						String title = "\u95c2\u5a5a\u4ebe";
						notification.setLatestEventInfo(applicationContext, title, m.getContent(), contentIntent);
						
						Logger.info("msg id is : " + m.getId());
						
						// The message id is both the notification id and the PendingIntent request
						// code, so a later message with the same id replaces this notification.
						notificationManager.notify(m.getId().intValue(), notification);
						
					} else {
						
						Notification notification = new Notification(DrawableRes.app_icon, m.getContent(),
								System.currentTimeMillis());
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						Context applicationContext 		    = c.getApplicationContext();					
						Intent notificationIntent 			= new Intent(Intent.ACTION_MAIN);
						notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						notificationIntent.setComponent( new ComponentName(c.getPackageName(), c.getPackageName() + ".app.entry.BootActivity"));
						PendingIntent contentIntent = 
								PendingIntent.getActivity(applicationContext, m.getId().intValue(), notificationIntent, 
										PendingIntent.FLAG_ONE_SHOT);
						String title = "\u95c2\u5a5a\u4ebe";
						notification.setLatestEventInfo(applicationContext, title, m.getContent(), contentIntent);
						notificationManager.notify(m.getId().intValue(), notification);
						
					}
					
				}
				
			}
			
			// Stores the id of the list's last message, not the largest id, as the marker for the
			// next run.
			prefs.edit().putString("leastMsgId", pushMessages.get(pushMessages.size() - 1).getId()
					.toString()).commit();
			
		}
			
		// Returns null on every path.
		return null;
		
	}	

}
