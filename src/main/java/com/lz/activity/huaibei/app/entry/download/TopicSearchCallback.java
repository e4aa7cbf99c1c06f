/*
 * Routes a click on a topic search result by the item's type string. Type 1 fetches a news flash
 * and opens it, and type 2 opens the item's URL with an external view intent. Every other type,
 * including 0, fetches a newspaper page. Each fetch runs on a new thread and reports to a handler
 * created here, on the clicking thread.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

class TopicSearchCallback implements com.lz.activity.huaibei.app.entry.widget.SearchResultCallback {

    final TopicSearchTask task;
    final com.lz.activity.huaibei.app.entry.widget.SearchResultView view;

    TopicSearchCallback(TopicSearchTask task,
                        com.lz.activity.huaibei.app.entry.widget.SearchResultView view) {
        this.task = task;
        this.view = view;
    }

    public void onResultClick(int displayMode, int position) {
        // Clicks in any other display mode are ignored.
        if (displayMode == 2) {
            com.lz.activity.huaibei.core.db.bean.NewsItem item = (com.lz.activity.huaibei.core.db.bean.NewsItem) view
                    .getResult(displayMode, position);
            if (item.getType().equals("1")) {
                String id = item.getNewsFlashId();
                Handler handler = new NewsFlashHandler(this, item);
                new NewsFlashThread(this, id, handler).start();
            } else if (item.getType().equals("2")) {
                Uri uri = Uri.parse(item.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                task.context.startActivity(intent);
            } else {
                String url = item.getUrl();
                Handler handler = new PaperHandler(this, item);
                new PaperThread(this, url, handler).start();
            }
        }
    }
}
