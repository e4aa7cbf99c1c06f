/*
 * Runs as a background IntentService started through an alarm receiver. Depending on the hour of
 * day, it fetches changed-product push messages, calls the device id provider, or clears the cache
 * directory. Push handling downloads XML for this device, parses it, replaces the stored
 * PushMessage rows, then posts one notification per stored message unless notices are turned off.
 * Each notification opens either DisplayActivity for a specific paper, volume and plate, or the
 * launcher activity. Every handler uses the application context captured in onCreate, and the
 * wakeful intent is completed at the end of each run.
 */
package com.lz.activity.huaibei.app.service;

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

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.bc.AlarmReceiver;
import com.lz.activity.huaibei.app.entry.DisplayActivity;
import com.lz.activity.huaibei.app.entry.dao.PushMessageDao;
import com.lz.activity.huaibei.app.entry.dao.SyncResultSaver;
import com.lz.activity.huaibei.app.service.fetch.DeviceIdProvider;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.PushMessage;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.parser.MessageParser;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class SystemPushIntentService extends IntentService {
    /**
     * Set in onCreate, which runs before onHandleIntent, so it is set whenever the handlers use
     * it.
     */
    private Context context;

    public SystemPushIntentService() {
        // The timestamp suffix gives each instance's worker thread a distinct name.
        super("SystemPushIntentService"+System.currentTimeMillis());
    }

    // sd卡剩余空间
    private float getFreeSpaceRatio(){
        // Stays 0 when external storage is not mounted, and callers treat 0 as unknown.
        float ratio = 0;
        String sdcard = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcard)) {
            File path =Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long blockCount = stat.getBlockCount();
            long availROM = blockSize * stat.getAvailableBlocks();
            // Divides available bytes by total bytes, so 1,000 free of 10,000 blocks gives 0.1
            // whatever the block size.
            ratio = (float) availROM / ((float)blockSize*blockCount);
        }
        return ratio;
    }
    
    private static long dirSize(File f) {
        // Computes size in bytes recursively: a file counts its length, and a directory counts the
        // sum of its children.
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        // listFiles returns null for unreadable entries or on I/O errors, so those add 0.
        if (children != null) {
            for (File child : children) {
                total += dirSize(child);
            }
        }
        return total;
    }
    
    private void clearCacheIfNeeded(Context context) {
         File f1 = new File(AppPaths.cacheDir);
         // Integer division truncates to whole megabytes, so 260.9 MB counts as 260 and does not
         // trigger clearing.
         long size = dirSize(f1)/1024/1024;
         float ratio = getFreeSpaceRatio();
         // Clears when the cache exceeds 260 MB or free space is under 10%. A ratio of 0 is
         // excluded because it means storage was not mounted.
         if(size > 260  || (ratio < 0.1 && ratio > 0)){
             NetworkUtils.deleteRecursively(f1);
             NetworkUtils.clearPreferences(context, System.getProperty("cache_preference"));
         }
    }
    
    private void pushUpdate(Context context) {
        DeviceIdProvider.getInstance().load(context, null);
    }
    
    public Object fetchAndNotify(Context context) {
        
        ResourceReader reader = ResourceClientFactory.create().getReader();
        List data = new ArrayList();
        data.add(Bootstrap.deviceId);
        InputStream stream = null;
        Map<String,Object> result = null;

        try {
        	// The # placeholder is filled from the list, so the device id becomes the deviceId
        	// query value.
        	String urlPath = AppConfig.getBaseUrl() + NetworkUtils.fillPlaceholdersList("/wendao/notice/getProductsChangeDetail.action?deviceId=#&paperCode=HBRB", data);
        	stream = reader.openStream(urlPath);
        	Logger.info("pushMessage:url:"+urlPath);
        } catch (NetworkException e) {
            Logger.debug("System push service ConnectionException");
            // Network and runtime failures return early, before stored messages or notifications
            // are touched.
            return null;
        } catch (RuntimeException e){
            Logger.debug("System push service RuntimeException");
            return null;
        } 

        // Parse errors are only logged, which leaves result null while the steps below still run.
        try {
            result = MessageParser.getInstance().parseXml(stream);
        }catch (XmlPullParserException e1) {
            e1.printStackTrace();
            Logger.debug("System push service XmlPullParserException");
        }
        catch (Exception e1) {
            e1.printStackTrace();
            Logger.debug("System push service Exception");
        }
        
        // Old rows are dropped before the parsed result is saved, so findAll below returns only
        // what this sync stored.
        PushMessageDao.getInstance().clear();
        SyncResultSaver.getInstance().saveSyncData(context, result);
        
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        // Removes every earlier notification from this app before the new set is posted.
        nm.cancelAll();
        
        // notifications are off when noticeSetting is 1
        SharedPreferences sharedPreferences = context.getSharedPreferences(System.getProperty("app_preference"),
                context.MODE_PRIVATE);
        List<PushMessage> list = PushMessageDao.getInstance().findAll();
        if (sharedPreferences.getInt("noticeSetting", 0) != 1 && list != null) {
            // read the last stored message id
            sharedPreferences.getString("leastMsgId", "0");
            for (PushMessage bean : list) {

                // A message targets a page only when all three associated ids are non-null and not
                // "0"; otherwise it opens the launcher entry.
                if (bean.getAssociateId() != null && !bean.getAssociateId().equals("0") && bean.getAssociateVolumelId() != null && !bean.getAssociateVolumelId().equals("0") && bean.getAssociatePlateId() != null && !bean.getAssociatePlateId().equals("0")) {
                    Context appContext = context.getApplicationContext();
                    Intent targetIntent = new Intent(context, DisplayActivity.class);

                    targetIntent.putExtra("paperId", bean.getAssociateId());
                    targetIntent.putExtra("volumelId", bean.getAssociateVolumelId());
                    targetIntent.putExtra("plateId", bean.getAssociatePlateId());

                    // msgId must parse as an int. It serves as both the PendingIntent request code
                    // and the notification id, so each message gets its own intent and replaces
                    // any notification with the same id.
                    PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 
                            Integer.parseInt(bean.getMsgId()), targetIntent, PendingIntent.FLAG_ONE_SHOT);
                    Notification notification = new Notification.Builder(appContext).setSmallIcon(R.drawable.app_icon)
                            .setTicker(bean.getText()).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                            .setContentTitle(appContext.getString(R.string.app_name)).setContentText(bean.getText())
                            .setContentIntent(pendingIntent).build();
                    nm.notify(Integer.parseInt(bean.getMsgId()), notification);

                } else {
                    
                    Context appContext = context.getApplicationContext();
                    Intent targetIntent = new Intent(Intent.ACTION_MAIN);
                    targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    targetIntent.setComponent(new ComponentName(context.getPackageName(), 
                            context.getPackageName()+".app.entry.BootActivity"));

                    PendingIntent pendingIntet = PendingIntent.getActivity(appContext, 
                            Integer.parseInt(bean.getMsgId()), targetIntent, PendingIntent.FLAG_ONE_SHOT);
                    Notification notification = new Notification.Builder(appContext).setSmallIcon(R.drawable.app_icon)
                            .setTicker(bean.getText()).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                            .setContentTitle(appContext.getString(R.string.app_name)).setContentText(bean.getText())
                            .setContentIntent(pendingIntet).build();
                    nm.notify(Integer.parseInt(bean.getMsgId()), notification);

                }
            }
            
            // Records the last message's id. This runs only when list is non-null, and an empty
            // list would make get(-1) throw.
            sharedPreferences.edit().putString("leastMsgId",list.get(list.size()-1).getMsgId()).commit();
        }
        
        return null;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only from started intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this.getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        
        Calendar calendar = Calendar.getInstance();
        String h = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        // Compares the hour as text: 9, 12 and 18 fetch messages, 8 runs pushUpdate, 15 checks the
        // cache, and any other hour does nothing.
        if (h.equals(9+"") || h.equals(12+"") || h.equals(18+"")) {
            // fetch push messages
            Logger.debug("接收系统推送信息。");
            fetchAndNotify(context);
        } else if (h.equals(8+"")) {
            pushUpdate(context);
        } else if (h.equals(15+"")) {
            // clear cache if needed
            clearCacheIfNeeded(context);
        }
        
        // Runs for every hour, so the wake lock taken when the alarm receiver started this intent
        // is always released.
        AlarmReceiver.completeWakefulIntent(intent);
    }
    
}
