/*
 * Carries one throwable to CrashReportHandler.sendCrashReport on a newly started thread, so the
 * report is built and mailed away from the thread that crashed.
 */
package com.lz.activity.huaibei.app.entry;

class CrashReportRunnable implements Runnable {
    /** 自动发送错误报告 */
    final CrashReportHandler handler;
    /** 所产生的异常 */
    final Throwable throwable;

    /**
     * 自动发送错误报告
     *
     * @param handler     自动发送错误报告
     * @param throwable 所产生的异常
     */
    CrashReportRunnable(CrashReportHandler handler, Throwable throwable) {
        this.handler = handler;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        handler.sendCrashReport(throwable);
    }
}
