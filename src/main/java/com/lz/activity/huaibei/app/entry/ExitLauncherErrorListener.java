/*
 * Confirm handler for the dialog InitTask shows when no module could be created: it finishes the
 * Activity in InitTask.context and ends the process.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.DialogInterface;

class ExitLauncherErrorListener implements DialogInterface.OnClickListener{
	final InitTask owner;
	
	ExitLauncherErrorListener(InitTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Activity ac = (Activity)owner.context;
		ac.finish();
		System.exit(0);
	}
}
