/*
 * Opens SettingCenterActivity from the overflow button in the e-paper tab's toolbar, using the
 * tab's context to start it.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.SettingCenterActivity;

class PaperTabSettingClickListener implements View.OnClickListener {
	final PaperTabFragment page;

	PaperTabSettingClickListener(PaperTabFragment page) {
		this.page = page;
	}

	public void onClick(View v) {
		Intent settingIntent = new Intent(page.context,
				SettingCenterActivity.class);
		page.context.startActivity(settingIntent);
	}
}
