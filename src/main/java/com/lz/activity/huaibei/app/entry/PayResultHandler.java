package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.pay.PayConstants;
import com.lz.activity.huaibei.core.pay.support.Dialogs;
import com.lz.activity.huaibei.core.pay.support.PayResult;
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
            if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
                break;
            }
            if (activity.progressDialog == null) {
                try {
                    activity.progressDialog = NetworkUtils.showProgressDialogRes(activity.context, R.string.tip, R.string.loading);
                } catch (Exception e) {
                }
            }
            break;
        case 6:
            {
                com.lz.activity.huaibei.core.data.news.NewsStore.clear();
                com.lz.activity.huaibei.core.data.paper.PaperStore.clear();
                String strRet = (String)msg.obj;
                Logger.d("strRet : " + strRet);
                int indexStart = strRet.indexOf("memo={");
                int indexEnd = strRet.indexOf("};result=");
                String payResultDes = strRet.substring(indexStart + "memo={".length(), indexEnd);
                try {
                    PayResult payResult = new PayResult(strRet);
                    if (payResult.getSignStatus() == 1) {
                        // 签名校验失败
                        Dialogs.showAlert((Activity)activity.context, "提示", activity.getResources().getString(R.string.check_sign_failed),
                                android.R.drawable.ic_dialog_alert);
                    } else if (payResult.isSuccess()) {
                        payResultDes = "付款成功！";
                        Dialogs.showAlert((Activity)activity.context, "提示", "付款成功！",
                                R.drawable.infoicon);
                        System.setProperty(
                                "dzzqRead",
                                PayConstants.getPermissionValue(PayConstants.loginHasPermission)); // 可读
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Dialogs.showAlert((Activity)activity.context, "提示", payResultDes, R.drawable.infoicon);
                }
            }
            break;
        default:
            break;
        }
    }
}
