package com.lz.activity.huaibei.app.entry;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the application's background thread: work posted to it runs off the main thread.
 */
class AsyncWorkHandler extends Handler {
	final LauncherApplication application;

	/**
	 * The looper picks the thread the posted work runs on, so pass the background thread's looper,
	 * not the main one.
	 */
	AsyncWorkHandler(LauncherApplication application, Looper looper) {
		super(looper);
		this.application = application;
	}
}
