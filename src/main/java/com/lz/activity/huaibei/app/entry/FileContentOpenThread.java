/*
 * Runs on its own thread to open one downloaded text item of the hot region list. It reads the
 * file at filePaths[index] and puts the text, a random id, names from fileTypes and listNames and
 * a "textHot" flag into an Intent for ContentActivity. That intent is stored on the application
 * and started. A missing file shows a toast instead, and both paths call NetworkUtils.notifyError.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * @fileName : FileContentOpenThread.java
 * @description : 打开文件内容线程  (- ̀wˊ - )
 */

class FileContentOpenThread extends Thread {
    /** 全部热点活动页 */
    final AllHotRegionListActivity activity;
    /** 索引 */
    final int index;

    /**
     * 打开文件内容线程  (- ̀wˊ - )
     *
     * @param activity 全部热点活动页
     * @param index 索引
     */
    FileContentOpenThread(AllHotRegionListActivity activity,int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // index must be a valid position in both filePaths and listNames, or this throws.
        File file = new File(activity.filePaths[index].toString());
        if (!file.exists()) {
            // 取消 当前的 进度条
            NetworkUtils.notifyError();
            // A plain thread has no Looper, so one is prepared before the Toast is made; loop then
            // keeps this thread processing messages so the toast can show.
            Looper.prepare();
            Toast.makeText(activity.context, R.string.fileNotExist,
                    200).show();
            Looper.loop();
        } else {
            try {
                InputStream in = new FileInputStream(file);
                String content = NetworkUtils.readStreamText(in);

                Intent intent = new Intent(
                        activity.context, ContentActivity.class);
                intent.putExtra("content", content);
                // A fresh random id is generated for each open, so two opens of the same file
                // carry different ids.
                intent.putExtra("id", UUID.randomUUID()
                        .toString());
                // fileTypes index 1 is passed as the paper name and index 2 as the url;
                // HotRegionItemClickListener reads index 0 as the main page.
                intent.putExtra("paperName", activity.fileTypes[1]);
                intent.putExtra("title", activity.listNames[index]);
                intent.putExtra("url", activity.fileTypes[2]);
                intent.putExtra("textHot", "yes");
                LauncherApplication app = (LauncherApplication) activity.context
                        .getApplicationContext();
                app.launchIntent = intent;
                activity.context.startActivity(intent);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block runs after a successful open and after read errors alike, so
                // notifyError is reached on every path through this branch.
                NetworkUtils.notifyError();
            }
        }
    }
}
