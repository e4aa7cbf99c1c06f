/*
 * Turns the fetched article of a news-flash search result into a content screen launch, running on
 * the looper of the thread that created the handler. A null payload means the fetch or parse
 * produced nothing, and only a toast is shown. Otherwise message code 0 builds an intent that
 * mixes the clicked item's ids with the downloaded title and content. The intent is stored on the
 * application as its launch intent, and then the activity is started.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.ContentActivity;
import com.lz.activity.huaibei.app.entry.LauncherApplication;

class NewsFlashHandler extends Handler {

    final TopicSearchCallback callback;
    final com.lz.activity.huaibei.core.db.bean.NewsItem item;

    NewsFlashHandler(TopicSearchCallback callback, com.lz.activity.huaibei.core.db.bean.NewsItem item) {
        this.callback = callback;
        this.item = item;
    }

    public void handleMessage(Message msg) {
        if (msg.obj == null) {
            Toast.makeText(callback.task.context, "网络异常", 1000)
                    .show();
        } else {
            // Only code 0 is handled; NewsFlashThread always sends its result with code 0, so any
            // other code is silently ignored.
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(callback.task.context,
                            ContentActivity.class);
                    intent.putExtra("whichpage", "XiangyangTopicTask");
                    intent.putExtra("id", item.getNewsFlashId());
                    intent.putExtra("paperName", item.getProductName());
                    intent.putExtra("title",
                            ((com.lz.activity.huaibei.core.db.bean.ArticleContent) msg.obj).getTitle());
                    intent.putExtra("content",
                            ((com.lz.activity.huaibei.core.db.bean.ArticleContent) msg.obj).getContent());
                    intent.putExtra("paperId", item.getProductId());
                    intent.putExtra("volumelId", item.getVolumeId());
                    intent.putExtra("plateId", item.getPlateId());
                    intent.putExtra("type", "news");
                    intent.putExtra("imageUrl", item.getImage());
                    // The volume id goes into the intent under two keys, volumelId above and
                    // volumel here.
                    intent.putExtra("volumel", item.getVolumeId());
                    LauncherApplication application = (LauncherApplication) (callback.task.context.getApplicationContext());
                    application.launchIntent = intent;
                    callback.task.context.startActivity(intent);

                    break;
            }
        }
    }
}
