/*
 * Handles accepting the desktop-shortcut offer: creates the shortcut, then starts BootInitTask
 * with the same argument array ShortcutNoListener builds, so the two choices differ only in the
 * shortcut step.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;

import com.lz.activity.huaibei.app.entry.download.BootInitTask;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class ShortcutYesListener implements DialogInterface.OnClickListener {
	
	final ShortcutPromptListener owner;
	
	ShortcutYesListener(ShortcutPromptListener owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		NetworkUtils.createShortcut(owner.activity.context);
		String moduleManager = System.getProperty("module_manager");
		Object[] args = {owner.activity.context, owner.activity.preferences, moduleManager,
				true, owner.activity.progressBar};
		new BootInitTask().execute(args);
	}
}
