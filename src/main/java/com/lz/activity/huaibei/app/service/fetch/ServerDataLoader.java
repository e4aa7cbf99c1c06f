/*
 * Loads shared server data as channel titles. The URL, UrlConstants.baseUrl plus
 * ApiPaths.serverDataPath, is filled from params, opened through the ResourceClient's reader and
 * parsed by NewsChannelTitleParser. The client comes from ServiceLocator and is created and
 * registered there when absent. Failures give an empty map, while a null stream leaves the result
 * null.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.parser.NewsChannelTitleParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端共享数据装载
 * 
 * 
 */
@SuppressWarnings("unchecked")
public class ServerDataLoader {

    private static ServerDataLoader instance = new ServerDataLoader();

    private ServerDataLoader() {
    }

    public static ServerDataLoader getInstance() {
        return instance;
    }

    public Object load(Context context, List<Object> params) {
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(
                ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        ResourceReader reader = client.getReader();
        Map<String, ?> newsSet = null;

        try {
            // Here placeholders are filled across the whole URL, base included, unlike
            // ProductInfoLoader, which fills only the path and then prepends the base.
            InputStream is = reader.openStream(NetworkUtils.fillPlaceholdersList(UrlConstants.baseUrl + ApiPaths.serverDataPath, params));
            if (is != null) {
                newsSet = NewsChannelTitleParser.getInstance().parseChannelTitles(is);
                is.close();
            }
        } catch (Exception e) {
            newsSet = new HashMap<String, Object>();
            e.printStackTrace();
        }
        return newsSet;
    }
}
