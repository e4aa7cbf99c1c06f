/*
 * Handles the dialog button that accepts an update: it starts the update through UpdateManager
 * with the service's context, then closes the dialog.
 */
package com.renbevel.library.service;

import android.content.DialogInterface;

import com.renbevel.library.service.manager.UpdateManager;

class UpdateNowListener implements DialogInterface.OnClickListener {

	final UpdateNoticeTask parent;

	UpdateNowListener(UpdateNoticeTask parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpdateManager.getInstance().startUpdate(parent.service.context);
		dialog.dismiss();
		
	}
	
}
