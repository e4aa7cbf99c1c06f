/*
 * "Not now" handler for the update dialog. It does nothing, so no update service request is sent.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;

/**
 * 更新取消
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateHandler owner;

	UpdateCancelListener(UpdateHandler updatehandler) {
		this.owner = updatehandler;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
