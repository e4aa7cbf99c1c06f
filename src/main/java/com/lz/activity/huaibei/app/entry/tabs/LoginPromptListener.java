/*
 * Handles the confirm button of the not-logged-in prompt by opening RegisterActivity. It uses the
 * EntryFragment context reached through the parent listener and ignores which button index was
 * pressed.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.DialogInterface;
import android.content.Intent;

import com.lz.activity.huaibei.app.entry.RegisterActivity;

class LoginPromptListener implements DialogInterface.OnClickListener {
	final ActivityItemClickListener parent;

	LoginPromptListener(ActivityItemClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent registerIntent = new Intent(this.parent.page.context,
				RegisterActivity.class);
		this.parent.page.context.startActivity(registerIntent);
	}
}
