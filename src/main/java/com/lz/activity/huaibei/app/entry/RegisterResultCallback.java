/*
 * Receives the reply to the SMS verification request that RegisterTokenCallback starts, and shows
 * it as a toast: the server's resDesc text when a map arrives, otherwise a generic no-data
 * message.
 */
package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.task.SmsVerifyListener;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.Map;

class RegisterResultCallback implements SmsVerifyListener {
    final RegisterTokenCallback parent;

    RegisterResultCallback(RegisterTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Map data) {
        if (data != null) {
            // The resDesc value is cast to String, so the map must hold a String under that key.
            ToastUtils.show(parent.activity.context, ((String) data.get("resDesc")).toString());
        } else {
            ToastUtils.show(parent.activity.context, R.string.noDatasError);
        }
    }
}
