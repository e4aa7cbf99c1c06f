/*
 * Registers a user with the accounts service and reduces the reply to a Boolean. Only a first line
 * reading success after trimming gives true. Any other first line, an empty body or a read failure
 * gives false. A failure to open the request gives null.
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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class UserRegisterService extends BaseQueryService {
    private static UserRegisterService instance = new UserRegisterService();

    private UserRegisterService() {
        super();
    }

    public static UserRegisterService getInstance() {
        return instance;
    }


    public Object registerUser(Context ctx, List args) {
        String user_name = args.get(0).toString();
        // Sent as passed, without conversion, as the second placeholder.
        String password = args.get(1).toString();
        //check the client
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        ResourceReader reader = client.getReader();

        // Starts as false and stays a Boolean on every path that reaches the reply.
        Object result = false;

        InputStream instream;
        try {
            List<String> urlArgs = new ArrayList<String>();
            urlArgs.add(user_name);
            urlArgs.add(password);


            instream = reader.openStream(NetworkUtils.fillPlaceholdersList(UrlConstants.accountsUrl + "/service/useraddservice2.aspx?userid=#&pwd=#", urlArgs));
        } catch (NetworkException e1) {
            Logger
                    .d("System push service ConnectionException");
            return null;
        } catch (RuntimeException e2) {
            Logger
                    .d("System push service RuntimeException");
            return null;
        }

        try {

            // Uses the platform default charset; only the first line is read and the rest of the
            // body is ignored.
            InputStreamReader isr = new InputStreamReader(instream);
            BufferedReader br = new BufferedReader(isr);
            String line = br.readLine();

            // Closed before the line is checked; the readers wrapping it are not closed
            // separately.
            instream.close();
            if (line != null)
                line = line.trim();

            // The match is exact and case-sensitive: " success " passes after trim, "Success" does
            // not.
            if (line != null && line.equals("success")) {
                result = true;
            } else {
                result = false;
            }


        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }


}
