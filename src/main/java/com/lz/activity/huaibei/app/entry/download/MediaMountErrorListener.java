package com.lz.activity.huaibei.app.entry.download;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Exits the whole process after the start check fails; owner.context must be an Activity.
 */
class MediaMountErrorListener implements DialogInterface.OnClickListener {
	final BootInitTask owner;

	MediaMountErrorListener(BootInitTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cast throws ClassCastException unless the task was given an Activity; System.exit(0)
		// ends the process after finish().
		Activity ac = (Activity) owner.context;
		ac.finish();
		System.exit(0);
	}
}
