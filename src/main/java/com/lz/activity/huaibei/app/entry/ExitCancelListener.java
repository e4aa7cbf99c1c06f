/*
 * Cancel button handler for the exit dialog. It does nothing, so the dialog just closes and the
 * app keeps running.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;

class ExitCancelListener implements
		android.content.DialogInterface.OnClickListener {
	
	final WelcomeActivity activity;

	ExitCancelListener(WelcomeActivity welcomeactivity) {
		this.activity = welcomeactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
	}

}
