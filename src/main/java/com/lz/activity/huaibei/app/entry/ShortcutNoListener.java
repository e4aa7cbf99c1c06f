/*
 * Handles declining the desktop-shortcut offer by skipping shortcut creation and going straight to
 * boot initialization. It passes BootInitTask the context, preferences, the module_manager system
 * property, true and the progress bar, in the same order ShortcutYesListener uses.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;

import com.lz.activity.huaibei.app.entry.download.BootInitTask;

class ShortcutNoListener implements DialogInterface.OnClickListener {
	
	final ShortcutPromptListener owner;
	
	ShortcutNoListener(ShortcutPromptListener owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String moduleManager = System.getProperty("module_manager");
		Object[] args = {owner.activity.context, owner.activity.preferences, moduleManager,
				true, owner.activity.progressBar};
		new BootInitTask().execute(args);
	}
}
