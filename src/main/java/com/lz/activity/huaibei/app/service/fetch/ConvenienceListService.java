/*
 * Fetches the convenience list from the fixed address UrlConstants.BASE_URL plus
 * ApiPaths.CONVENIENCE_LIST_PATH and returns ConvenienceListParser's Map, or null on failure. The
 * params list is ignored, so every call requests the same resource. The ResourceClient comes from
 * the ServiceLocator and is created and registered when missing.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.parser.ConvenienceListParser;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvenienceListService {

    private static ConvenienceListService instance = new ConvenienceListService();

    private ConvenienceListService() {
    }

    public static ConvenienceListService getInstance() {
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
        // Never returned as is; it is either replaced by the parsed map or set to null in the
        // catch.
        Map result = new HashMap();
        
        try {
            // Built from UrlConstants.BASE_URL rather than AppConfig, and without any placeholder
            // filling.
            String resUri = UrlConstants.BASE_URL + ApiPaths.CONVENIENCE_LIST_PATH;
			InputStream is = reader.openStream(resUri);
            result = ConvenienceListParser.getInstance().parse(is);
            if(is!=null){
            	is.close();
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	// Null is the only failure signal callers get from this method.
        	result = null;
        }
        return result;
    }
}
