/*
 * Handles the confirm button of LoadPlatesTask's no-file dialog by hiding the loading indicator
 * and finishing the display activity.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;

class NoFileClickListener implements DialogInterface.OnClickListener{
	final LoadPlatesTask owner;
	
	NoFileClickListener(LoadPlatesTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.hideLoading();
		owner.activity.finish();
	}
}
