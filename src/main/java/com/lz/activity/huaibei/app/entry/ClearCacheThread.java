/*
 * Deletes the app cache directory on a worker thread. It then closes the settings screen's
 * progress dialog and posts message 1 to its handler, which SystemSettingHandler turns into a done
 * toast.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Message;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;

class ClearCacheThread extends Thread {
	final SystemSettingActivity activity;

	ClearCacheThread(SystemSettingActivity systemsettingactivity) {
		activity = systemsettingactivity;
	}

	public void run() {
		NetworkUtils.deleteRecursively(new File(AppPaths.cacheDir));
		activity.progressDialog.dismiss();
		Message message = activity.handler.obtainMessage();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
