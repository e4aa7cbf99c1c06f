/*
 * Confirm button handler for the exit dialog. It starts ExitAppTask to tear the app down, then
 * cancels notification 7, which ExitAppTask itself does not touch.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.NotificationManager;
import android.content.DialogInterface;

class ExitConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final WelcomeActivity activity;

	ExitConfirmListener(WelcomeActivity welcomeactivity) {
		this.activity = welcomeactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		new ExitAppTask(activity).execute();
		NotificationManager notificationmanager1 = (NotificationManager) activity.context
				.getSystemService("notification");
		notificationmanager1.cancel(7);
	}
}
