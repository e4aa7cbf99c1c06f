/*
 * Acts as the cancel button of the not-logged-in prompt; its empty body means pressing it starts
 * nothing.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ActivityItemClickListener parent;

	CancelDialogListener(ActivityItemClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
