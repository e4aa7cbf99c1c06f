/*
 * Downloads an APK over HTTP on a background thread and reports its state to a
 * DownloadProgressHandler as messages. While bytes arrive, what 2 carries a percentage in arg1.
 * Once the task finishes, what 0 means success and what 1 means failure. The handler reads this
 * task's context, file, notification and notification manager, and writes progress back into the
 * owning AppUpdater, so the constructor must set all of them before execute. Any exception during
 * the transfer gives a result of 0, which is reported as failure.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.core.image.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask extends AsyncTask {
    /**
     * Owning updater; the handler writes its progress field on every message it applies.
     */
    final AppUpdater outer;
    Context context;
    String url;
    File file;
    Notification notification;
    NotificationManager notificationManager;
    PendingIntent pendingIntent;

    /**
     * Created together with the task, so it binds to the Looper of the thread that constructs the
     * task; that thread, not the worker, runs the notification updates.
     */
    private Handler handler = new DownloadProgressHandler(this);

    ApkDownloadTask(AppUpdater outer, Context __ctx, String __url, File __file,
                    NotificationManager __notificationManager, Notification _notification, PendingIntent contentIntent) {

        this.outer = outer;
        this.context = __ctx;
        this.url = __url;
        this.file = __file;
        this.notification = _notification;
        this.notificationManager = __notificationManager;
        this.pendingIntent = contentIntent;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Stays 0 if download throws, even after some bytes were written, because the exception
        // skips download's return; onPostExecute then reports failure.
        Long value = (long) 0;

        try {
            value = this.download(this.url, this.file, this.notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }


    @Override
    protected void onPostExecute(Object result) {
        this.finishDownload((Long) result);
    }


    /**
     * Returns the number of bytes written to destination; a 404, an I/O error or a timeout (10 s
     * to connect, 20 s per read) is thrown instead.
     */
    private long download(String sourceUrl, File destination, Notification notification) throws Exception {

        notification.flags = Notification.FLAG_ONGOING_EVENT;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        long totalBytesRead = 0L;
        try {

            URL url = new URL(sourceUrl);


            connection = (HttpURLConnection) url.openConnection();
            // Asks for an uncompressed body so the Content-Length used for percentages matches the
            // raw bytes counted below.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.connect();
            long fileLength = connection.getContentLength();

            if(connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND){
                throw new Exception("fail!");
            }else{
                inputStream = connection.getInputStream();
                outputStream = new FileOutputStream(destination);

                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                // Last reported percentage, raised by at most one per 1024-byte chunk, so it can
                // trail the computed figure. Example: for a 10240-byte file the first chunk
                // computes 9 and reports 1 through the zero case, and the second computes 19 and
                // reports 2.
                int temProgress = 0;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                    totalBytesRead += bytesRead;
                    Logger.d("size==" + (int) (((totalBytesRead * 100) / fileLength)-1));
                    // report only when the percentage has moved past the last reported step
                    if (temProgress == 0 || (int) (((totalBytesRead * 100) / fileLength)-1) > temProgress) {
                        temProgress++;
                        Message msg = handler.obtainMessage();

                        msg.arg1 = temProgress;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }
            }

        } finally {
            // Disconnects first, then closes the streams; an exception from a close here
            // propagates to doInBackground.
            if (connection != null) {
                connection.disconnect();
            }

            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }

        return totalBytesRead;
    }

    protected void finishDownload(Long result) {
        super.onPostExecute(result);
        Message message = handler.obtainMessage();

        // Only a positive byte count is success; zero, from an empty body or a caught exception,
        // sends the failure message.
        if (result > 0L) {
            message.what = 0;

        } else {
            message.what = 1;
        }
        handler.sendMessage(message);
    }
}
