/*
 * Fetches journal data on ApiPaths.JOURNAL_PATH from AppConfig's secure base URL and returns the
 * Map from JournalParser, or null when any step throws. The params fill only the relative path;
 * the base is prepended afterwards. The shared ResourceClient is looked up in the ServiceLocator
 * and is created and registered if none exists.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.parser.JournalParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ServiceRegionQuery {

    private static ServiceRegionQuery instance = new ServiceRegionQuery();

    private ServiceRegionQuery() {
    }

    public static ServiceRegionQuery getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public Object fetch(Context context, List params) {
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        
        ResourceReader reader = client.getReader();
        // Stays null unless parsing completes, so failures show up as a null return.
        Map result = null;
        
        try {
        	// The fill step never sees the base URL, only ApiPaths.JOURNAL_PATH and the params.
        	String resUri = AppConfig.getSecureBaseUrl()+NetworkUtils.fillPlaceholdersList(ApiPaths.JOURNAL_PATH, params);
			InputStream is = reader.openStream(resUri);
            result = JournalParser.getInstance().parse(is);
            if(is!=null){
            	is.close();
            }
			
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
