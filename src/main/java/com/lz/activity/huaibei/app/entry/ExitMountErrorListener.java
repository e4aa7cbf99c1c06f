/*
 * Confirm handler for InitTask's storage-not-mounted dialog: it finishes the Activity in
 * InitTask.context, then ends the process with status 0.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.DialogInterface;

class ExitMountErrorListener implements DialogInterface.OnClickListener{
	final InitTask owner;
	
	ExitMountErrorListener(InitTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Activity ac = (Activity)owner.context;
		ac.finish();
		System.exit(0);
	}
}
