/*
 * Downloads one news flash by id on a background thread and hands the parsed article to the given
 * handler. The request URL is the configured base URL plus a template whose single placeholder
 * takes the id. The stream is opened through the located resource client and parsed. Any failure
 * leaves the article null, and the handler answers a null article with a toast.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.core.parser.NewsFlashParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class NewsFlashThread extends Thread {

    final TopicSearchCallback callback;
    final String newsId;
    final Handler handler;

    NewsFlashThread(TopicSearchCallback callback, String newsId, Handler handler) {
        this.callback = callback;
        this.newsId = newsId;
        this.handler = handler;
    }

    @Override
    public void run() {
        ResourceClient httpClient = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);

        com.lz.activity.huaibei.core.db.bean.ArticleContent articleContent = null;
        InputStream inputStream = null;
        List list = new ArrayList();
        list.add(newsId);
        String url;

        url = com.lz.activity.huaibei.core.image.NetworkUtils.fillPlaceholdersList(
                com.lz.activity.huaibei.net.http.AppConfig.getBaseUrl()+"/wendao/newsFlashClient/getNewsFlashById.action?"
                        + "newsFlashId=#", list);

        try {
            inputStream = httpClient.getReader().openStream(url);
            // An exception while opening or parsing is only printed, so the message below is still
            // sent and the handler always gets a reply.
            articleContent = NewsFlashParser.getInstance().parse(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg = handler.obtainMessage(0, articleContent);
        handler.sendMessage(msg);
    }
}
