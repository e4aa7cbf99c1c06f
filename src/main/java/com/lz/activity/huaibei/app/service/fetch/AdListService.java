/*
 * Fetches the ad list from the server and returns the Map built by AdListParser, or null when
 * anything fails. The shared ResourceClient is looked up in the ServiceLocator, and on first use
 * it is created and registered. Its reader then opens a stream for AppConfig's base URL followed
 * by ApiPaths.AD_PATH filled with the caller's params.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.parser.AdListParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class AdListService {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance
     * handed out by getInstance.
     */
    private static AdListService instance = new AdListService();

    private AdListService() {
    }

    public static AdListService getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public Object fetch(Context context, List params) {
        // The client is looked up under the ResourceClientFactory.class key. When none is
        // registered yet, a new one is created and registered, so later services reuse it instead
        // of building their own.
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        
        ResourceReader reader = client.getReader();
        // Stays null unless the parser returns, so every caught exception ends in a null return.
        Map result = null;
        
        try {
        	
        	// Only the relative path goes through placeholder filling; the base URL is prepended
        	// afterwards, so its text is never touched by the fill step.
        	String resUri = AppConfig.getBaseUrl()+NetworkUtils.fillPlaceholdersList(ApiPaths.AD_PATH, params);
        	InputStream is = reader.openStream(resUri);
            result = AdListParser.getInstance().parse(is);
            if(is!=null){
            	is.close();
            }
			
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
