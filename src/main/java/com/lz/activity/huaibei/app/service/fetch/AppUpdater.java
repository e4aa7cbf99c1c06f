/*
 * Checks a server for a newer build of the app and downloads it. checkUpdate compares the
 * installed versionCode with a number fetched for the R.string.ditch_test value. When the server's
 * number is higher, it fetches release notes and posts notification 7, which routes a tap to
 * DefaultApplicationServiceImpl. startDownload builds the target APK path and a progress
 * notification and hands both to an ApkDownloadTask. appName is set only by checkUpdate, so
 * calling startDownload first leaves the name empty in titles and in the file name; progress is
 * written by the task's handler and gates new downloads.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.parser.MessageListParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class AppUpdater extends BaseQueryService {
    /**
     * Eagerly created single instance; progress and appName live here, so every caller shares one
     * download state.
     */
    private static AppUpdater instance = new AppUpdater();

    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Set by DownloadProgressHandler to each reported percentage and back to 0 on success or
     * failure; startDownload only starts a task while it is 0.
     */
    int progress = 0;
    private String appName = "";

    /**
     * Server version from the last checkUpdate; 0 when the server answered with an empty body.
     */
    int newVersionCode = 0;
    private final int STATE_IDLE = 0, STATE_DOWNLOADING = 1, STATE_DONE = 2;

    private AppUpdater() {
        super();
    }

    public static AppUpdater getInstance() {
        return instance;
    }

    /**
     * Returns null if the version request or its parse fails, and an empty list if the server's
     * code is not higher. Otherwise it returns the parsed release-notes map (when it parsed)
     * followed by a map holding the raw version string under newVersion.
     */
    public Object checkUpdate(Context ctx, List arg1) {

        int oldVersionCode = 0;
        try {
            appName = ctx.getResources().getString(R.string.app_name);
            // If the package lookup fails, oldVersionCode stays 0, so any positive server version
            // counts as newer.
            oldVersionCode = ctx.getPackageManager().getPackageInfo(
                    ctx.getApplicationContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        //check the client
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
        // The shared client is looked up by its factory class and, when absent, created once and
        // registered so later services reuse it.
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        ResourceReader reader = client.getReader();

        //checl the version
        String version;
        try {
            List<String> urlArgs = new ArrayList<String>();
            urlArgs.add(ctx.getResources().getString(R.string.ditch_test));

            InputStream instream = reader.openStream(AppConfig.getBaseUrl()
                    + NetworkUtils.fillPlaceholdersList("/updateVersion/getVersionByDitch.action?ditch=#", urlArgs));
            // A single read of at most 1024 bytes; the unused part of the buffer stays zero, and
            // trim strips those NUL characters along with whitespace, e.g. "12\n" followed by
            // zeros becomes "12".
            byte[] b = new byte[1024];
            instream.read(b);
            if (instream != null) {
                instream.close();
            }
            version = new String(b, "utf-8").trim();
            if (version.equals("")) {
                newVersionCode = 0;
            } else {
                // A non-numeric body throws NumberFormatException, caught below, so checkUpdate
                // returns null.
                newVersionCode = Integer.parseInt(version);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Logger.d("new version is :" + version + " , old version is :" + oldVersionCode);
        Logger.d("DetectApp:" + AppConfig.getBaseUrl()
                + NetworkUtils.fillPlaceholdersArray("/releaseNote/#.txt", new String[]{ctx.getResources().getString(R.string.ditch_test)}));
        List<Map> result = new ArrayList<Map>();
        //获取服务器上更新说明
        Map map = null;
        // Example: installed 11 and server 12 take this branch; equal codes skip it and return the
        // empty list.
        if (newVersionCode > oldVersionCode) {
            //获取服务器上更新说明
            try {
                InputStream insm = reader.openStream(AppConfig.getBaseUrl()
                        + NetworkUtils.fillPlaceholdersArray("/releaseNote/#.txt", new String[]{ctx.getResources().getString(R.string.ditch_test)}));
                map = MessageListParser.getInstance().parse(insm);
            } catch (NetworkException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // map stays null if opening or parsing the release notes failed; the notification is
            // still posted and only the version entry is added.
            if (map != null) {
                result.add(map);
            }

            NotificationManager mNotificationManager = (NotificationManager) ctx
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            int icon = R.drawable.app_icon;
            CharSequence contentTitle = "发现新版本，建议立即更新使用。";
            Notification notification = new Notification(icon, contentTitle, System.currentTimeMillis());

            // Auto-cancel removes the notice once tapped; id 7 is shared with the download
            // notifications, so each one replaces the previous.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            Context context = ctx.getApplicationContext();
            CharSequence contentText = "发现新版本，建议立即更新使用。";
            Intent notificationIntent = new Intent(ctx, DefaultApplicationServiceImpl.class);
            // reqCode 7 and newVersion tell DefaultApplicationServiceImpl which request the tap
            // is; FLAG_ONE_SHOT lets the PendingIntent fire only once.
            notificationIntent.putExtra("reqCode", 7);

            notificationIntent.putExtra("newVersion", version);

            PendingIntent contentIntent = PendingIntent.getService(context, 7, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
            CharSequence contentTitle2 = "软件升级";

            notification.setLatestEventInfo(context, contentTitle2, contentText, contentIntent);

            mNotificationManager.notify(7, notification);
            Map map2 = new HashMap();
            map2.put("newVersion", version);
            result.add(map2);
        }
        return result;
    }


    /**
     * Exceptions thrown before the task is executed are logged and no download starts. The first
     * notification posted here is later replaced by the progress notification with the same id.
     */
    public void startDownload(Context context) {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        int icon = R.drawable.app_icon;
        CharSequence contentTitle = "《" + appName + "》开始下载";
        notification = new Notification(icon, contentTitle, System.currentTimeMillis());

        notification.flags = Notification.FLAG_ONGOING_EVENT;
        Context ctx = context.getApplicationContext();
        CharSequence contentText = "" + appName;
        Intent notificationIntent = new Intent(context, DefaultApplicationServiceImpl.class);
        notificationIntent.putExtra("reqCode", 0);

        // Same request code 7 as the update notice, but this intent carries reqCode 0.
        PendingIntent contentIntent = PendingIntent.getService(ctx, 7, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        CharSequence contentTitle2 = "正在下载 ";

        notification.setLatestEventInfo(ctx, contentText, contentTitle2, contentIntent);

        notificationManager.notify(7, notification);

        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }

        try {
            List<String> urlArgs = new ArrayList<String>();
            urlArgs.add(ctx.getResources().getString(R.string.ditch_test));
            urlArgs.add(ctx.getResources().getString(R.string.filename));

            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context
                    .getApplicationContext().getPackageName(), 0);
            // Path is AppPaths.downloadDir/<appName>-<installed versionName>.apk, e.g. versionName
            // 1.0 gives downloadDir/<appName>-1.0.apk; the installed version name is used, not the
            // server version.
            StringBuilder sb = new StringBuilder();
            sb.append(AppPaths.downloadDir);
            sb.append("/");
            sb.append(appName);
            sb.append("-");
            sb.append(packageInfo.versionName);
            sb.append(".apk");

            File file = new File(sb.toString());
            NetworkUtils.createFileWithParents(file);

            CharSequence contentTitleTemp = "《" + appName + "》正在下载";
            notification = new Notification(icon, contentTitleTemp, System.currentTimeMillis());

            notification.flags = Notification.FLAG_ONGOING_EVENT;

            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Custom layout whose item_title text and processbar progress DownloadProgressHandler
            // later rewrites through notification.contentView; the bar starts at 0 of 100.
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
            notification.contentView = rv;
            rv.setImageViewResource(R.id.item_img, R.drawable.app_icon);
            rv.setTextViewText(R.id.item_title, "进度：");
            rv.setProgressBar(R.id.processbar, 100, 0, false);

            notification.contentIntent = contentIntent;


            // Placeholders are filled in order: the ditch_test value, then R.string.filename.
            String url = AppConfig.getBaseUrl()
                    + NetworkUtils.fillPlaceholdersList("/down.action?ditch=#&filename=#", urlArgs);
            Logger.d("url=" + url);
            Logger.d("progress==" + progress);

            // No second task is started while the handler holds a non-zero progress; the
            // notification is re-posted either way.
            if (progress == 0) {
                ApkDownloadTask task = new ApkDownloadTask(this, context, url, file, notificationManager, notification, contentIntent);
                task.execute();
            }
            notificationManager.notify(7, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
