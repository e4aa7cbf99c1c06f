/*
 * Logs a user in against the accounts service and returns whatever ResultParser makes of the
 * reply. The password goes through NetworkUtils.md5Hex before it is placed in the query string,
 * whereas the lock and register services send it as passed.
 */
package com.lz.activity.huaibei.app.service.fetch;

import com.lz.activity.huaibei.core.UrlConstants;

import android.content.Context;

import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.parser.ResultParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class UserLoginService extends BaseQueryService {
    private static UserLoginService instance = new UserLoginService();

    private UserLoginService() {
        super();
    }

    public static UserLoginService getInstance() {
        return instance;
    }


    public Object login(Context ctx, List args) {
        String user_name = args.get(0).toString();
        // Only this converted value is sent; args[1] must be non-null.
        String password = NetworkUtils.md5Hex(args.get(1).toString());
        //check the client
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        ResourceReader reader = client.getReader();

        Object result = null;

        InputStream instream;
        try {
            List<String> urlArgs = new ArrayList<String>();
            urlArgs.add(user_name);
            urlArgs.add(password);
            // Placeholders are filled in order: user id, then the converted password.
            instream = reader.openStream(NetworkUtils.fillPlaceholdersList(UrlConstants.accountsUrl + "/service/userservice2.aspx?userid=#&pwd=#", urlArgs));
        } catch (NetworkException e1) {
            Logger
                    .d("System push service ConnectionException");
            return null;
        } catch (RuntimeException e2) {
            Logger
                    .d("System push service RuntimeException");
            return null;
        }

        // A parse error is logged and leaves result null, so null means either a network failure
        // or a parse failure.
        try {
            result = ResultParser.getInstance().parse(instream);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }


}
