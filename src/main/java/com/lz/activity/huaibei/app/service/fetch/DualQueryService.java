/*
 * Runs one of two server queries, chosen by the number of params. Exactly two params select the
 * user query on ApiPaths.USER_PATH, parsed by ResultParser; any other count selects the
 * reading-rights query on ApiPaths.READING_RIGHTS_PATH, parsed by ReadingRightsParser. Both
 * branches fill the relative path first and then prepend AppConfig's base URL. The stream is
 * closed in a finally block, and any failure returns null.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.parser.ReadingRightsParser;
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

public class DualQueryService {

    private static DualQueryService instance = new DualQueryService();

    private DualQueryService() {
    }

    public static DualQueryService getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
	public Object fetch(Context context, List params) {
        // Overwritten on both branches or set to null in the catch, so this empty map never
        // reaches the caller.
        Map result = new HashMap();
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }

        ResourceReader reader = client.getReader();
        // Declared outside the try block so the finally block can close whichever stream was
        // opened.
        InputStream is = null;
        try {
            // The choice rests only on the list size. For example, [name, password] runs the user
            // query, while a list of 1 or 3 elements runs the reading-rights query. A null list
            // throws inside the try and returns null.
            if (params.size() == 2) {
                // user query
                String resUri = NetworkUtils
                        .fillPlaceholdersList(ApiPaths.USER_PATH,
                                params);
                is = reader.openStream(AppConfig.getBaseUrl()+resUri);
                result = ResultParser.getInstance().parse(is);
            } else {
                // reading rights query
                String resUri = NetworkUtils.fillPlaceholdersList(
                        ApiPaths.READING_RIGHTS_PATH,
                        params);
                is = reader.openStream(AppConfig.getBaseUrl()+resUri);
                result = ReadingRightsParser.getInstance().parse(is);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Covers failures in opening the stream and in parsing on either branch.
            result = null;
        } finally {
            if (is != null) {
                try {
                    // A failing close is ignored so it cannot replace an already parsed result
                    // with an exception.
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }
}
