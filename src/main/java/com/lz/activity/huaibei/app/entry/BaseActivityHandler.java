package com.lz.activity.huaibei.app.entry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * @description 使用 Handler来 进行 显示 与 关闭 等待的 效果来进行处理
 */
class BaseActivityHandler extends Handler {
    /** 基本的 界面 */
    final BaseActivity activity;

    /**
     * 使用 Handler来 进行 显示 与 关闭 等待的 效果来进行处理
     *
     * @param activity  基本的 界面
     * @param looper 线程的 消息循环
     */
    public BaseActivityHandler(BaseActivity activity,Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the looper passed in the constructor. 1 shows loading, 2 dismisses it, and other
        // values are ignored.
        switch (msg.what) {
            case 1:
                activity.showProgressDialog();
                break;
            case 2:
                activity.dismissProgressDialog();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
