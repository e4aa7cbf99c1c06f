/*
 * Queries services on ApiPaths.SERVICE_QUERY_PATH and parses the response with ConvenienceParser,
 * the same parser ConvenienceQueryService uses, returning its Map or null on failure. The base URL
 * and path are joined before the params are filled. The client comes from the ServiceLocator's
 * shared ResourceClient, registered on first use.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.parser.ConvenienceParser;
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

public class ServiceQueryService {

    private static ServiceQueryService instance = new ServiceQueryService();

    private ServiceQueryService() {
    }

    public static ServiceQueryService getInstance() {
        return instance;
    }

    public Object fetch(Context context, List params) {
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        
        ResourceReader reader = client.getReader();
        // Always replaced before return, either by the parsed map or by null.
        Map result = new HashMap();
        
        try {
        	// The complete URL, base included, is handed to the fill step.
        	String resUri = NetworkUtils.fillPlaceholdersList(AppConfig.getBaseUrl()+ApiPaths.SERVICE_QUERY_PATH, params);

			InputStream is = reader.openStream(resUri);

            result = ConvenienceParser.getInstance().parse(is);
            if(is!=null){
            	is.close();
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	// Every failure, whether opening, parsing or closing, is reported to the caller as
        	// null.
        	result = null;
        }
        return result;
    }
}
