/*
 * Requests one page of convenience entries and returns the Map from ConvenienceParser, or null on
 * failure. The URL template on UrlConstants.BASE_URL carries three # markers, after cid,
 * page.currentPage and page.pageSize, and is passed with the caller's params to
 * NetworkUtils.fillPlaceholdersList. The client is the ServiceLocator's shared ResourceClient,
 * registered on first use.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.parser.ConvenienceParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvenienceQueryService {

    private static ConvenienceQueryService instance = new ConvenienceQueryService();

    private ConvenienceQueryService() {
    }

    public static ConvenienceQueryService getInstance() {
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
        // Always replaced before return, either by the parser's map or by null.
        Map result = new HashMap();
        
        try {
            // Callers are expected to supply values for the three markers: category id, current
            // page and page size.
            String resUri = NetworkUtils.fillPlaceholdersList(UrlConstants.BASE_URL+"/client/queryConvenience4PageAction.action?cid=#&page.currentPage=#&page.pageSize=#", params);
			InputStream is = reader.openStream(resUri);
            result = ConvenienceParser.getInstance().parse(is);
            if(is!=null){
            	is.close();
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	// Any exception, including one from the URL fill step, makes the caller receive null.
        	result = null;
        }
        return result;
    }
}
