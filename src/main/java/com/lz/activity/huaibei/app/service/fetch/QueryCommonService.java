/*
 * Runs a generic server query and returns ResultParser's Map, or null on failure. AppConfig's base
 * URL is joined to ApiPaths.COMMON_QUERY_PATH, and that full template is filled with the caller's
 * params. The stream is opened through the ServiceLocator's shared ResourceClient, created and
 * registered if absent, and is closed in a finally block whether or not parsing succeeds.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.parser.ResultParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryCommonService  {

    private static QueryCommonService instance = new QueryCommonService();

    private QueryCommonService() {
    }

    public static QueryCommonService getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
	public Object fetch(Context context, List params) {
        // Never returned as is: it is replaced by the parse result or by null.
        Map result = new HashMap();
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }

        ResourceReader reader = client.getReader();
        // Held outside the try block so the finally block can close it on every path.
        InputStream is = null;
        try {
            String resUri = NetworkUtils
                    .fillPlaceholdersList(AppConfig.getBaseUrl()+ApiPaths.COMMON_QUERY_PATH,
                            params);
            is = reader.openStream(resUri);
            result = ResultParser.getInstance().parse(is);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, from URL filling to parsing, reaches the caller as null.
            result = null;
        } finally {
            if (is != null) {
                try {
                    // Exceptions from close are ignored so the already parsed result is still
                    // returned.
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }


}
