package com.lz.activity.huaibei.app.entry;

import android.os.Looper;

import com.lz.activity.huaibei.core.image.ToastUtils;

/**
 * @fileName : CrashToastThread.java
 * @description : 出现 Bug 的时候 对用户的吐司   (- ̀wˊ - )
 */

class CrashToastThread extends Thread {
    /** 自动发送错误报告 */
    final CrashReportHandler handler;

    /**
     * 出现 Bug 的时候 对用户的吐司   (- ̀wˊ - )
     *
     * @param handler 自动发送错误报告
     */
    CrashToastThread(CrashReportHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // A Looper is prepared so the toast can show from a background thread. loop() then blocks
        // this thread.
        Looper.prepare();
        ToastUtils.show(handler.context.getApplicationContext(),
                "对不起，程序崩溃啦！");
        Looper.loop();
    }
}
