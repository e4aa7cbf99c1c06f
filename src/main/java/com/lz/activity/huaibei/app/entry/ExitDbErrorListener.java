/*
 * Confirm handler for the database-connection error dialog that InitTask shows: it finishes the
 * Activity held in InitTask.context, then ends the process.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDbErrorListener implements DialogInterface.OnClickListener{
	final InitTask owner;
	
	ExitDbErrorListener(InitTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Activity ac = (Activity)owner.context;
		ac.finish();
		System.exit(0);
	}
}
