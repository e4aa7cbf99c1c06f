/*
 * Loads per-product XML from loadSecondHomeAction, keeping the server's reply as a file keyed by
 * product id and modification stamp. If that file already exists, the network is skipped.
 * Otherwise the response is saved first and the same file is then parsed by XmlParserHub, so
 * parsing reads from disk in both cases. Any failure in reading or parsing ends in an empty map
 * rather than null.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.app.entry.update.XmlParserHub;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class SecondHomeLoader extends BaseQueryService {
    private static SecondHomeLoader instance = new SecondHomeLoader();

    private SecondHomeLoader() {
        super();
    }

    public static SecondHomeLoader getInstance() {
        return instance;
    }


    public Object load(Context context, List args) {
        // args must hold at least two entries, product id then stamp; fewer entries throw before
        // any try block.
        String productId = args.get(0).toString();
        String lastMoidfy = args.get(1).toString();


        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        ResourceReader reader = client.getReader();

        Map result = null;

        // One # placeholder, filled with the product id; isNew is fixed at 1.
        String url = AppConfig.getBaseUrl() + "/wendao/nav/loadSecondHomeAction.action?productId=#&isNew=1";

        //file path
        File file = null;
        // Example: product 5 with stamp 20 maps to secondHomeDir/5/20.xml; a new stamp names a new
        // file and so forces a fresh download.
        StringBuilder sb = new StringBuilder();
        sb.append(AppPaths.secondHomeDir);
        sb.append("/");
        sb.append(productId);
        sb.append("/");
        sb.append(lastMoidfy);
        sb.append(".xml");

        try {

            file = new File(sb.toString());

            //判断是否存在, 否则下载
            if (file.exists()) {
                // Thrown only to leave the download block; the RuntimeException catch below logs
                // it and the existing file is then parsed.
                throw new RuntimeException();
            }

            List<String> urlPars = new ArrayList<String>();
            urlPars.add(productId);

            // If opening or saving fails, the error is logged and parsing below still runs against
            // whatever is at the path.
            InputStream stream = reader.openStream(NetworkUtils.fillPlaceholdersList(url, urlPars));

            //保存
            NetworkUtils.saveStream(stream, sb.toString());

            if (stream != null) {
                stream.close();
            }
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            InputStream str = new FileInputStream(file);
            result = XmlParserHub.getInstance().parseConfig(str);
            str.close();
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when the file is missing or unreadable or its XML fails to parse.
        result = new HashMap();

        return result;
    }

}
