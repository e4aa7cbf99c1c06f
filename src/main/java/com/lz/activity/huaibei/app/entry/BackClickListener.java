/*
 * Handles the title bar's back button: it pops one fragment when any is stacked, and otherwise
 * closes the activity.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final PersonCenter_AdminManagerActivity activity;
	
	BackClickListener(PersonCenter_AdminManagerActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		int backStackEntryCount = activity.fragmentManager.getBackStackEntryCount();
		if(backStackEntryCount!=0){
			activity.fragmentManager.popBackStack();
			// The editor fragments make this button visible as their confirm button, so it is
			// hidden once the editor is popped.
			activity.rightButton.setVisibility(View.INVISIBLE);
		}else{
			activity.finish();
		}
	}

}
