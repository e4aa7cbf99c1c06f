/*
 * Second step of sending a registration SMS code. Once the token request returns, it stores the
 * token on the activity, encrypts it with TripleDesCipher, URL-encodes it twice and fills the SMS
 * verify path with the mobile number and that value. The URL then runs in an SmsVerifyTask whose
 * reply goes to RegisterResultCallback. A null token reply or no network only shows a load-error
 * toast.
 */
package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.task.SmsVerifyTask;
import com.lz.activity.huaibei.app.entry.download.task.TokenListener;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.image.TripleDesCipher;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RegisterTokenCallback implements TokenListener {
    final RegisterActivity activity;

    RegisterTokenCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Map rootMap) {
        if (rootMap != null) {
            activity.token = (String) rootMap.get("token");
            SmsVerifyTask task = new SmsVerifyTask(activity.context);
            TripleDesCipher des3 = new TripleDesCipher();
            try {
                // dataList supplies the path placeholders, with the mobile number first and the
                // encoded token second.
                List<String> dataList = new ArrayList<String>();
                dataList.add(activity.mobile);
                // Encoding twice turns a '+' in the cipher text into %2B on the first pass and
                // %252B on the second.
                dataList.add(URLEncoder.encode(URLEncoder.encode(TripleDesCipher.encrypt(activity.token))));
                Logger.info("TOKEN: received");
                if (NetworkUtils.isNetworkAvailable(activity.context)) {
                    task.execute(new String[]{
                            UrlConstants.BASE_URL + NetworkUtils.fillPlaceholdersList(ApiPaths.SMS_VERIFY_PATH, dataList)
                    });

                    // The listener is set only on the networked path, because no task runs when
                    // offline.
                    task.setListener(new RegisterResultCallback(this));
                } else {
                    ToastUtils.show(activity.context, R.string.loadServiceDatasError);
                }
            } catch (Exception e) {
                // A failure while encrypting or encoding is only printed, and no toast is shown in
                // that case.
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(activity.context, R.string.loadServiceDatasError);
        }
    }
}
