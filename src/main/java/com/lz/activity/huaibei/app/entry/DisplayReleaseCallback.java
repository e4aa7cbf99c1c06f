/*
 * Close handler for the display screen. It releases the content displayer, then finishes the
 * activity. When returnByFinish is false, it first launches BootActivity through a MAIN/LAUNCHER
 * intent.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lz.activity.huaibei.app.entry.widget.OnCloseListener;

class DisplayReleaseCallback implements OnCloseListener {

    final DisplayActivity activity;

    DisplayReleaseCallback(DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUi(Context context) {

        activity.contentDisplayer.release();
        if (activity.returnByFinish) { // 如果是以'finish'方式返回到主界面
            activity.finish();
        } else { // 需要启动启动界面
            Intent it = new Intent("android.intent.action.MAIN");
            it.addCategory("android.intent.category.LAUNCHER");
            // The class name is built from getPackageName(), so BootActivity must sit in app.entry
            // under that package name.
            it.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName()
                    + ".app.entry.BootActivity"));
            activity.startActivity(it);
            activity.finish();
        }
    }
}
