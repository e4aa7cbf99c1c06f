/*
 * Fetches a user list from the server and returns it parsed into a Map, through the process-wide
 * ResourceClient it creates and registers on first use. Any exception while opening, parsing or
 * closing gives null instead of a map.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.parser.WendaoUserParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLoader {
    private static DataLoader instance = new DataLoader();

    private DataLoader() {
        super();
    }

    public static DataLoader getInstance() {
        return instance;
    }

    public Object load(Context ctx, List params) {

        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        ResourceReader reader = client.getReader();

        Map result = new HashMap();
        try {
            // params fill the # placeholders of the base URL plus ApiPaths.USER_LIST in order, so
            // their count and order must match that path.
            InputStream stream = reader.openStream(NetworkUtils.fillPlaceholdersList(
                    AppConfig.getBaseUrl() + ApiPaths.USER_LIST, params));
            // The parser's map replaces the empty one; if the parser returns null, null is
            // returned.
            result = WendaoUserParser.getInstance().parse(stream);

            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;

    }

}
