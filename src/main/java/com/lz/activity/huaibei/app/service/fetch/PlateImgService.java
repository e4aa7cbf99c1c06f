/*
 * Fetches image data for one plate and returns PlateImgParser's Map. Only the first param is used:
 * it is converted to a string and sent as plateId to a fixed queryPlateImgAction URL on
 * AppConfig's base URL. A failure returns an empty HashMap rather than null, while a null stream
 * from the reader leaves the result null.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.parser.PlateImgParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateImgService extends BaseQueryService {
	
	private static PlateImgService instance = new PlateImgService();

    private PlateImgService() {
    }

    public static PlateImgService getInstance() {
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
        Map result = null; 
        try {
        	// Copies just params.get(0) as text, so extra elements are ignored. An empty list or a
        	// null first element throws inside the try, and the method returns an empty map.
        	List values = new ArrayList();
            values.add(params.get(0).toString());
            // The base URL is part of the text handed to the fill step, which receives the
            // one-element values list.
            String resUri = NetworkUtils.fillPlaceholdersList(
                    AppConfig.getBaseUrl()+
            		"/wendao/nav/queryPlateImgAction.action?"+
                            "plateId=#",
                    values);
            InputStream is = reader.openStream(resUri);
            // Parsing is skipped when no stream is opened, so in that case the method returns
            // null, not a map.
            if (is != null) {
                result = PlateImgParser.getInstance().parse(is);
                is.close();
            }
        	
        } catch (Exception e) {
        	// Callers can therefore tell failure (an empty map) apart from a missing stream
        	// (null).
        	result = new HashMap();
            e.printStackTrace();
        }
        return result;
    }

}
