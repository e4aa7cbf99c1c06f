/*
 * Runs a registration request for RegisterActivity, using the username and password typed into its
 * fields. When the network is up, both values are encoded into the register path, the response
 * stream is parsed into a map, and that map, with the entered credentials added, is posted to the
 * activity's handler as message 3. Each caught failure also posts message 3 but with no object, so
 * success and failure differ only in whether obj is set.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.parser.MemberParser;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class RegisterCredentialsRunnable implements Runnable {
    /**
     * Supplies the input fields, context and handler; the runnable keeps no other state.
     */
    final RegisterActivity activity;

    RegisterCredentialsRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResourceReader reader = ResourceClientFactory.create().getReader();
        String userName = activity.usernameField.getText().toString().trim();
        String password = activity.passwordField.getText().toString().trim();

        List<String> dataList = null;
        Map<String, String> data;
        InputStream in;
        Message msg;
        try {
            if (NetworkUtils.isNetworkAvailable(activity.context)) {
                dataList = new ArrayList<String>();
                // Each value is URL-encoded twice, so a space becomes "+" on the first pass and
                // "%2B" on the second. The one-argument encode uses the platform default charset.
                dataList.add(URLEncoder.encode(URLEncoder.encode(userName)));
                dataList.add(URLEncoder.encode(URLEncoder.encode(password)));
                String loadUrl = UrlConstants.BASE_URL + NetworkUtils
                        .fillPlaceholdersList(ApiPaths.REGISTER_PATH, dataList);
                in = reader.openStream(loadUrl);
                // the filled URL carries the credentials, so only the unfilled path is logged
                Logger.debug("url-==" + UrlConstants.BASE_URL + ApiPaths.REGISTER_PATH);
                MemberParser memberParser = MemberParser.getInstance();
                data = memberParser.parseMember(in);

                // The trimmed plain values, not the encoded ones, are stored under "name" and
                // "psd", replacing any same-named keys from the parsed response.
                data.put("name", userName);
                data.put("psd", password);
                if (in != null) in.close();
                // obtainMessage takes a pooled Message already targeted at this handler, and obj
                // carries the map across to it.
                msg = activity.handler.obtainMessage();
                msg.what = 3;
                msg.obj = data;
                activity.handler.sendMessage(msg);
            } else {
                // Offline, only a toast is shown and nothing is sent to the handler.
                ToastUtils.show(activity.context,
                        R.string.loadServiceDatasError);
            }
        } catch (NetworkException e) {
            e.printStackTrace();
            // No result: the handler closes the dialog and reports the failure.
            activity.handler.sendEmptyMessage(3);
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
            activity.handler.sendEmptyMessage(3);
        } catch (IOException e2) {
            e2.printStackTrace();
            activity.handler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(3);
        }
    }
}
