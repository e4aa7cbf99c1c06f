/*
 * Fetches a fixed channel-title document from UrlConstants.baseUrl plus ApiPaths.httpContentPath
 * and parses it with NewsChannelTitleParser. Unlike the other loaders, it opens its own
 * HttpURLConnection and sends gb2312 charset headers instead of using a ResourceReader stream. Any
 * exception yields an empty map.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.parser.NewsChannelTitleParser;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从api的URL获取数据的类
 * 
 */
public class HttpContentLoader {
    private static HttpContentLoader instance = new HttpContentLoader();

    private HttpContentLoader() {
    }

    public static HttpContentLoader getInstance() {
        return instance;
    }

    public Object load(Context context, List<Object> params) {
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(
                ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        client.getReader();
        Map<String, ?> newsSet = null;

        try {

            URL url = new URL(UrlConstants.baseUrl + ApiPaths.httpContentPath);
            // openConnection only prepares the request; the network exchange happens at
            // getInputStream below, which is where HTTP and connection errors surface.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            /*
             * 使用URL连接对象的getInputStream()函数获得网页内容的byte流。
             */
            conn.setRequestProperty("Content-Type", "text/html;charset=gb2312");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "gb2312");
            InputStream is = conn.getInputStream();
            // If the stream is null, newsSet stays null, so callers must handle both null and an
            // empty map.
            if (is != null) {
                newsSet = NewsChannelTitleParser.getInstance().parseChannelTitles(is);
                is.close();
            }
        } catch (Exception e) {
            // Every exception, parser errors included, is turned into an empty map here.
            newsSet = new HashMap<String, Object>();
            e.printStackTrace();
        }
        return newsSet;
    }
}
