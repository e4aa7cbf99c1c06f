/*
 * Dialog button handler that ends the whole process through System.exit(0) instead of finishing a
 * single activity.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
	
	final BootActivity activity;
	
	ExitAppListener(BootActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
	
}
