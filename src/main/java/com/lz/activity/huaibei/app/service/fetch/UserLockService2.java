/*
 * Sends a lock request for a user to the accounts service, filling the user id, the password as
 * passed in and islock=true into the query string. The response body is not read, only closed. The
 * method returns null on every path that returns.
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UserLockService2 extends BaseQueryService {
    private static UserLockService2 instance = new UserLockService2();

    private UserLockService2() {
        super();
    }

    public static UserLockService2 getInstance() {
        return instance;
    }


    /**
     * args[0] is the user id and args[1] the password; toString is called on each, so null entries
     * throw.
     */
    public Object lockUser(Context ctx, List args) {
        String user_name = args.get(0).toString();
        String password = args.get(1).toString();
        // Sent literally as the third placeholder.
        String islocked = "true";
        //check the client
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        ResourceReader reader = client.getReader();

        try {
            List<String> urlArgs = new ArrayList<String>();
            urlArgs.add(user_name);
            urlArgs.add(password);
            urlArgs.add(islocked);
            InputStream instream = reader.openStream(NetworkUtils.fillPlaceholdersList(UrlConstants.accountsUrl + "/service/userservice2.aspx?userid=#&pwd=#&islock=#", urlArgs));

            // Only the close is guarded here; a close failure is logged and does not change the
            // result.
            try {
                instream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (NetworkException e1) {
            Logger
                    .d("System push service ConnectionException");
            return null;
        } catch (RuntimeException e2) {
            Logger
                    .d("System push service RuntimeException");
            return null;
        }

        return null;
    }


}
