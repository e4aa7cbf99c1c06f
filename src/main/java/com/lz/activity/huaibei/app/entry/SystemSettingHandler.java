/*
 * Shows settings toasts on the main thread. Message 1, posted by ClearCacheThread, shows the
 * cache-cleared text, message 2 shows the settings-saved text, and other messages are ignored.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Handler;
import android.os.Message;

class SystemSettingHandler extends Handler {

		final SystemSettingActivity activity;

		SystemSettingHandler(SystemSettingActivity systemsettingactivity) {
			activity = systemsettingactivity;
		}

		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (message.what == 1)
				activity.showToast("清除完毕");
			else if (message.what == 2)
				activity.showToast("设置完毕");
		}
	}
