/*
 * Handles the display activity's messages on the Looper of the thread that created it. Message 0
 * cancels a showing progress dialog, and message 1 shows the existing dialog or creates one.
 * Message 6 stops all refresh and pull workers and reports a payment result string passed in
 * msg.obj. That string is checked with ResultChecker, and a successful payment sets the "dzzqRead"
 * system property from PermissionState.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.net.pull.PullWorker;
import com.lz.activity.huaibei.core.net.refresh.RefreshWorker;
import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.pay.alipay.AlertHelper;
import com.lz.activity.huaibei.core.pay.alipay.ResultChecker;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class PayResultHandler extends Handler {

    final DisplayActivity activity;

    PayResultHandler(DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 0:
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.cancel();
            }
            break;
        case 1:
            // A dialog that exists but is hidden is shown, and the case ends there. A new dialog
            // is created only when none exists.
            if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
                break;
            }
            if (activity.progressDialog == null) {
                // Any failure while creating the dialog is swallowed and progressDialog stays
                // null, so the next message 1 tries again.
                try {
                    activity.progressDialog = NetworkUtils.showProgressDialogRes(activity.context, R.string.tip, R.string.loading);
                } catch (Exception e) {
                }
            }
            break;
        case 6:
            {
                RefreshWorker.stopAll();
                PullWorker.stopAll();
                String strRet = (String)msg.obj;
                Logger.d("strRet : " + strRet);
                // The memo text is taken from between "memo={" and "};result=". For example,
                // "...memo={done};result={x}" yields "done".
                int indexStart = strRet.indexOf("memo={");
                int indexEnd = strRet.indexOf("};result=");
                String payResultDes = strRet.substring(indexStart + "memo={".length(), indexEnd);
                try {
                    ResultChecker payResult = new ResultChecker(strRet);
                    // A checkSign value of 1 is treated as a signature failure. If the signature
                    // passes but isPayOk is false, no alert is shown at all.
                    if (payResult.checkSign() == 1) {
                        // 签名校验失败
                        AlertHelper.showAlert((Activity)activity.context, "提示", activity.getResources().getString(R.string.check_sign_failed),
                                android.R.drawable.ic_dialog_alert);
                    } else if (payResult.isPayOk()) {
                        payResultDes = "付款成功！";
                        AlertHelper.showAlert((Activity)activity.context, "提示", "付款成功！",
                                R.drawable.infoicon);
                        System.setProperty(
                                "dzzqRead",
                                PermissionState.encode(PermissionState.loginHasPermission)); // 可读
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If building or checking the result throws, the alert shows the memo text
                    // extracted above as its message.
                    AlertHelper.showAlert((Activity)activity.context, "提示", payResultDes, R.drawable.infoicon);
                }
            }
            break;
        default:
            break;
        }
    }
}
