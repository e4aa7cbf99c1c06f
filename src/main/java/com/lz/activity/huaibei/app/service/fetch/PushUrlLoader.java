/*
 * Loads a news set from a pushed path. The first element of params is appended to
 * UrlConstants.baseUrl, opened through the ResourceClient's reader and parsed by
 * NewsChannelNewsParser. Any exception gives an empty map, while a null stream gives null.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.parser.NewsChannelNewsParser;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送链接装载
 * 
 * 
 */
public class PushUrlLoader {

    private static PushUrlLoader instance = new PushUrlLoader();

    private PushUrlLoader() {
    }

    public static PushUrlLoader getInstance() {
        return instance;
    }

    public Object load(Context context, List<Object> params) {
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        ResourceReader reader = client.getReader();
        Map<String, ?> newsSet = null;

        try {
            // The first param must be a String path relative to baseUrl; a non-String element
            // throws ClassCastException here, which the catch below turns into an empty map.
            Logger.debug("pushUrl=" + UrlConstants.baseUrl + (String) params.get(0));
            InputStream is = reader.openStream(UrlConstants.baseUrl + (String) params.get(0));
            if (is != null) {
                newsSet = NewsChannelNewsParser.getInstance().parseNewsSet(is);
                is.close();
            }
        } catch (Exception e) {
            // Network, parse and cast failures all land here, so an empty map does not tell which
            // step failed.
            newsSet = new HashMap<String, Object>();
            e.printStackTrace();
            e.getLocalizedMessage();
            Logger.error("error"+e.getStackTrace());
        }
        return newsSet;
    }
}
