/*
 * Handles the dialog button that declines an update: it closes the dialog, then asks UpdateManager
 * to skip the update using the owning service's context.
 */
package com.renbevel.library.service;

import android.content.DialogInterface;

import com.renbevel.library.service.manager.UpdateManager;

class DoNotUpdateListener implements DialogInterface.OnClickListener {

	final UpdateNoticeTask parent;
	
	DoNotUpdateListener(UpdateNoticeTask parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateManager.getInstance().skipUpdate(parent.service.context);
		
	}
	
}
