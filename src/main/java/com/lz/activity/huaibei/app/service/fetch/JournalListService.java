/*
 * Fetches a journal list from AppConfig's secure base URL and returns the Map from
 * JournalListParser, or null if anything throws. The path ApiPaths.JOURNAL_LIST_PATH is filled
 * with params before the base is prepended. The shared ResourceClient comes from the
 * ServiceLocator and is created and registered the first time it is needed.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.parser.JournalListParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class JournalListService {

    private static JournalListService instance = new JournalListService();

    private JournalListService() {
    }

    public static JournalListService getInstance() {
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
        // Remains null unless parsing finishes, which is how failures reach the caller.
        Map result = null;
        
        try {
        	// Only the relative path is filled, so the secure base URL is never altered by the
        	// fill step.
        	String resUri = AppConfig.getSecureBaseUrl()+NetworkUtils.fillPlaceholdersList(ApiPaths.JOURNAL_LIST_PATH, params);
            
			InputStream is = reader.openStream(resUri);
            result = JournalListParser.getInstance().parse(is);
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
