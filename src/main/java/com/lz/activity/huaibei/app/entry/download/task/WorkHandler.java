/*
 * Runs BaseLoadTask callbacks on its own Looper thread: what 0 goes to onLocalLoaded, what 1 to
 * onOnlineLoaded, both with the task's saved params; other values are ignored.
 */
package com.lz.activity.huaibei.app.entry.download.task;

import android.os.Handler;
import android.os.Message;

class WorkHandler extends Handler {
	final BaseLoadTask owner;

	WorkHandler(BaseLoadTask owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			owner.onLocalLoaded(msg.obj, owner.params);
		} else if (msg.what == 1) {
			owner.onOnlineLoaded(msg.obj, owner.params);
		}
	}

}
