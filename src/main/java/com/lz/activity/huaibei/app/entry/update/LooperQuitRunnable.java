package com.lz.activity.huaibei.app.entry.update;

import android.os.Looper;

/**
 * Quits the looper of the thread it runs on, so a thread that looped only to show a toast ends.
 */
class LooperQuitRunnable implements Runnable {

    @Override
    public void run() {
        Looper.myLooper().quit();
    }
}
