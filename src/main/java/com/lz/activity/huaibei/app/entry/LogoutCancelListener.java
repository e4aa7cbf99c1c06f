/*
 * Cancel button handler for the logout dialog. It does nothing, so the login flag stays set.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;

/**
 * 取消
 */
class LogoutCancelListener implements DialogInterface.OnClickListener {
	final LogoutClickListener owner;

	LogoutCancelListener(LogoutClickListener logoutclicklistener) {
		this.owner = logoutclicklistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
