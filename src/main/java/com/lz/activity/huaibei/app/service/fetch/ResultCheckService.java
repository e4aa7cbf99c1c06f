/*
 * Calls the same COMMON_QUERY_PATH endpoint as QueryCommonService but reduces the answer to a
 * Boolean. The result is true only when the parsed Map has a "result" entry whose string form
 * equals "success"; any exception makes it false. An inner try/finally closes the stream whether
 * parsing succeeds or throws. The outer catches then turn every error into a null map, which the
 * final check maps to false.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ResultCheckService  {

    private static ResultCheckService instance = new ResultCheckService();

    private ResultCheckService() {
    }

    public static ResultCheckService getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
	public Object fetch(Context context, List params) {
        // Left unassigned on purpose: each path assigns it, either the parse or one of the
        // catches, which satisfies definite assignment before the check below.
        Map result;
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }

        ResourceReader reader = client.getReader();
        try {
            String resUri = NetworkUtils.fillPlaceholdersList(
            		AppConfig.getBaseUrl()+
                    ApiPaths.COMMON_QUERY_PATH,
                    params);
            InputStream is = reader.openStream(resUri);
            // The nested try closes the stream even when parsing throws. The parse exception still
            // propagates to the outer catches.
            try {
                result = ResultParser.getInstance().parse(is);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException closeEx) {
                        // A close failure is printed but not rethrown, so a map parsed just before
                        // is kept.
                        closeEx.printStackTrace();
                    }
                }
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            result = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            result = null;
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        // The match is exact and case-sensitive. "success" gives true, while "Success", "ok", a
        // missing key or a null map give false. The value is returned as an autoboxed Boolean
        // through the Object return type.
        if (result != null && result.get("result") != null && result.get("result").toString().equals("success"))
        	return true;
        else return false;
    }

}
