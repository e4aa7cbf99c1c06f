/*
 * Turns the fetched page data of a newspaper search result into a content screen launch. Only the
 * content string is read from the result map; the title, ids and image come from the clicked
 * search item. It also builds a page URL from the product, volume and plate ids and adds it to the
 * intent. The intent is then stored on the application before the activity starts. A null payload
 * shows a toast instead.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.ContentActivity;
import com.lz.activity.huaibei.app.entry.LauncherApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PaperHandler extends Handler {

    final TopicSearchCallback callback;
    final com.lz.activity.huaibei.core.db.bean.NewsItem item;

    PaperHandler(TopicSearchCallback callback, com.lz.activity.huaibei.core.db.bean.NewsItem item) {
        this.callback = callback;
        this.item = item;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // No message code is checked, so any message that carries a map is treated as the page
        // result.
        if (msg.obj == null) {
            Toast.makeText(callback.task.context, "网络异常，无数据", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // A map without a content key gives a null content extra rather than an error.
            String content = (String) ((Map) msg.obj).get("content");

            Intent intent = new Intent(callback.task.context,
                    ContentActivity.class);
            intent.putExtra("whichpage", "XiangyangTopicTask");
            intent.putExtra("id", item.getArticleId());
            intent.putExtra("paperName", item.getProductName());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("content", content);
            intent.putExtra("paperId", item.getProductId());
            intent.putExtra("volumelId", item.getVolumeId());
            intent.putExtra("plateId", item.getPlateId());
            intent.putExtra("type", "paper");

            intent.putExtra("volumel", item.getVolumeId());

            // The values go in the order product, volume, plate to fill the paper path template.
            List params = new ArrayList();
            params.add(item.getProductId());
            params.add(item.getVolumeId());
            params.add(item.getPlateId());
            String url = com.lz.activity.huaibei.core.image.NetworkUtils.fillPlaceholdersList(
                    com.lz.activity.huaibei.net.http.AppConfig.getBaseUrl()
                            + com.lz.activity.huaibei.core.ApiPaths.PAPER_PATH,
                    params);
            intent.putExtra("url", url);
            intent.putExtra("imageUrl", item.getImage());

            LauncherApplication application = (LauncherApplication) (callback.task.context.getApplicationContext());
            application.launchIntent = intent;
            callback.task.context.startActivity(intent);
        }
    }
}
