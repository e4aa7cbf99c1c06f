/*
 * Opens the single associated item that AssociateContentTask found, on a separate thread. It reads
 * the item's local file as text and starts ContentActivity with it, or shows a toast when the file
 * is missing. It uses the owner's items, context, paperName and url fields. items must hold at
 * least one entry; the owner starts this thread only when there is exactly one.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.ContentActivity;
import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

class ContentOpenThread extends Thread {
    final AssociateContentTask owner;

    ContentOpenThread(AssociateContentTask task) {
        super();
        owner = task;
    }

    @Override
    public void run() {
        String fielpath = ((Map) owner.items.get(0)).get("url").toString();
        File file = new File(fielpath);
        if (!file.exists()) {
            NetworkUtils.notifyError();
            // A toast needs a Looper on the calling thread, so one is prepared here; Looper.loop
            // then keeps this thread running its message loop.
            Looper.prepare();
            Toast.makeText(owner.context, R.string.fileNotExist, 200).show();
            Looper.loop();
        } else {
            String content;
            try {
                InputStream in = new FileInputStream(file);
                content = NetworkUtils.readStreamText(in);
                Intent intent = new Intent(owner.context, ContentActivity.class);
                intent.putExtra("content", content);
                // Each open gets a fresh random id.
                intent.putExtra("id", UUID.randomUUID().toString());
                intent.putExtra("paperName", owner.paperName);
                intent.putExtra("title", ((Map) owner.items.get(0)).get("name")
                        .toString());
                intent.putExtra("url", owner.url);
                intent.putExtra("textHot", "yes");
                LauncherApplication application = (LauncherApplication) owner.context
                        .getApplicationContext();
                // The intent is also kept on the application object as launchIntent.
                application.launchIntent = intent;
                owner.context.startActivity(intent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                NetworkUtils.notifyError();
            }
        }
    }
}
