/*
 * Loads the page behind a search result URL on a background thread through the data fetcher, using
 * the task's context. It then posts the resulting map, which may be null, to the handler.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.app.service.fetch.DataFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PaperThread extends Thread {

    final TopicSearchCallback callback;

    final String url;
    final Handler handler;

    PaperThread(TopicSearchCallback callback, String url, Handler handler) {
        this.callback = callback;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        List params = new ArrayList();
        params.add(url);
        Map map = (Map) DataFetcher.getInstance().load(callback.task.context,
                params);
        // obtainMessage() leaves the code at 0; the receiving handler reads only obj.
        Message msg = handler.obtainMessage();
        msg.obj = map;
        handler.sendMessage(msg);
    }
}
