/*
 * Handler bound to MenuController that passes every message to the base Handler and adds no
 * handling of its own.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.os.Handler;
import android.os.Message;

class MenuHandler extends Handler {
	final MenuController owner;
	
	MenuHandler(MenuController owner) {
		this.owner = owner;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
