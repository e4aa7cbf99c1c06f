/*
 * Starts DefaultApplicationServiceImpl with request code 7 and the new version string from
 * newVersionInfo[1] when the user accepts the update dialog.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;
import android.content.Intent;

import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;

/**
 * 更新确认
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateHandler owner;
	/**
	 * Array from UpdateHandler's message: index 0 is the dialog text and index 1 the version, so
	 * it needs at least two entries.
	 */
	final String[] newVersionInfo;

	UpdateConfirmListener(UpdateHandler updatehandler,
			String[] newVersionInfo) {
		this.owner = updatehandler;
		this.newVersionInfo = newVersionInfo;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(owner.activity.context,
				DefaultApplicationServiceImpl.class);
		intent.putExtra("reqCode", 7);
		intent.putExtra("newVersion",
						newVersionInfo[1].toString());
		owner.activity.context.startService(intent);
	}
}
