/*
 * Sends a user name and a password to the preview endpoint on AppConfig's secure base URL and
 * returns ResultParser's Map, or null on failure. Before the password is placed in the URL it is
 * replaced by the output of NetworkUtils.md5Hex; the user name is sent as given. Both values go
 * into a new two-element list that fills the URL template, and the stream is closed in a finally
 * block.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.parser.ResultParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewNavService extends BaseQueryService {
    
    private static PreviewNavService instance = new PreviewNavService();

    private PreviewNavService() {
    }

    public static PreviewNavService getInstance() {
        return instance;
    }
    
    @SuppressWarnings("unchecked")
    public Object fetch(Context context, List params) {
        
    	// These reads run before the try block. A list with fewer than two elements, or a null
    	// element, throws out of fetch instead of returning null.
    	String userName = params.get(0).toString();
        String password = params.get(1).toString();
        // Only this transformed value is put into the request; the raw password is not used after
        // this line.
        password = NetworkUtils.md5Hex(password);
        List values = new ArrayList();
        values.add(userName);
        values.add(password);
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
        	client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        
        ResourceReader reader = client.getReader();
        // Stays null on every caught failure; only a completed parse sets it.
        Map result = null;
        // Declared outside the try block so the finally block can reach it.
        InputStream is = null;
        
        try {
            String resUri = AppConfig.getSecureBaseUrl()+NetworkUtils.fillPlaceholdersList("/wendao/nav/previewAction.action?userName=#&password=#",
                    values);
            is = reader.openStream(resUri);            
            result = ResultParser.getInstance().parse(is);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    // Close errors are swallowed so they cannot override the parse result.
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

}
