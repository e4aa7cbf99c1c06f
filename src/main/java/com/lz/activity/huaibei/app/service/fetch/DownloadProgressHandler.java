/*
 * Applies ApkDownloadTask's messages to notification 7 on the handler's thread. what 2 updates the
 * percentage label and bar, 0 marks completion and launches the package installer, and 1 marks
 * failure. It writes AppUpdater.progress through the task, and startDownload reads that value to
 * decide whether to start a new task.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;

class DownloadProgressHandler extends Handler {

    final ApkDownloadTask task;

    DownloadProgressHandler(ApkDownloadTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // Application context, used for the installer PendingIntent.
        Context ctx = task.context.getApplicationContext();
        switch (msg.what) {
            case 0:

                Intent intent = new Intent(Intent.ACTION_VIEW);


                // Needed because the install activity may be started from a non-Activity context
                // such as a service.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setDataAndType(Uri.fromFile(task.file),
                        "application/vnd.android.package-archive");

                // Tapping the finished notification opens the installer again for the same file.
                PendingIntent contentIntent = PendingIntent.getActivity(
                        ctx, 7, intent,
                        PendingIntent.FLAG_ONE_SHOT);

                // Reset so startDownload may start another task.
                task.outer.progress = 0;
                task.notification.flags = Notification.FLAG_AUTO_CANCEL;

                task.notification.contentView.setTextViewText(R.id.item_title, "下载完成,点击安装");
                task.notification.contentView.setProgressBar(R.id.processbar, 100, 100, false);
                task.notification.contentIntent = contentIntent;

                task.notificationManager.notify(7,
                        task.notification);
                // Starts the installer at once, without waiting for a tap on the notification.
                task.context.startActivity(intent);


                break;
            case 1:
                task.notification.flags = Notification.FLAG_AUTO_CANCEL;
                Intent notificationIntent = new Intent(task.context,
                        DefaultApplicationServiceImpl.class);
                // reqCode 0 sends a tap back to DefaultApplicationServiceImpl, the same extra that
                // startDownload's first notification carries.
                notificationIntent.putExtra("reqCode",
                        0);
                PendingIntent contentIntent2 = PendingIntent
                        .getService(
                                task.context,
                                7,
                                notificationIntent,
                                PendingIntent.FLAG_ONE_SHOT);
                task.notification.contentView.setTextViewText(R.id.item_title, "下载失败");
                task.notification.contentIntent = contentIntent2;
                task.notificationManager.notify(
                        7, task.notification);
                // Reset so a new download can be started after the failure.
                task.outer.progress = 0;
                break;

            case 2:
                // arg1 runs from 1 to at most 99, because the task's computed value subtracts 1
                // and the reported value only steps past it by one; the bar reaches 100 only in
                // the success case.
                task.notification.contentView.setTextViewText(R.id.item_title, "进度：" + msg.arg1 + "%");
                task.notification.contentView.setProgressBar(R.id.processbar, 100, msg.arg1, false);
                task.notificationManager.notify(7,
                        task.notification);
                task.outer.progress = msg.arg1;
                break;
            default:

                break;
        }

    }

}
