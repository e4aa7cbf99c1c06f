package com.lz.activity.huaibei.app.entry;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

/**
 * @fileName : ProgressDialogHandler.java
 * @description : 进度加载框 (- ̀wˊ - )
 */

class ProgressDialogHandler extends Handler {
    /** 全部热点活动页 */
    final AllHotRegionListActivity activity;

    /**
     * 进度加载框 (- ̀wˊ - )
     *
     * @param activity 全部热点活动页
     */
    ProgressDialogHandler(AllHotRegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 1 shows the dialog and -1 cancels it. Other values are ignored.
        switch (msg.what) {
            case 1: // 显示 进度条
                // A hidden existing dialog is reused. A new one is created only when there is
                // none; a dialog that is already showing is left as it is.
                if (activity.progressDialog != null) {
                    if (!activity.progressDialog.isShowing()) {
                        activity.progressDialog.show();
                    }
                } else {
                    activity.progressDialog = NetworkUtils.showProgressDialogRes(
                            activity.context, R.string.tip, R.string.loading);
                }
                break;
            case -1: // 关闭 进度条
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }
                break;
            default:
                break;
        }
    }
}
