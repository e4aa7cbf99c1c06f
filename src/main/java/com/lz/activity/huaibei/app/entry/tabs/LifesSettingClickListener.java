/*
 * Opens SettingCenterActivity from the overflow button on the life page's toolbar, using the
 * page's context to start it.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.SettingCenterActivity;

class LifesSettingClickListener implements View.OnClickListener {
	final LifesFragment page;

	LifesSettingClickListener(LifesFragment page) {
		this.page = page;
	}

	public void onClick(View v) {
		Intent intent = new Intent(page.context, SettingCenterActivity.class);
		page.context.startActivity(intent);
	}
}
