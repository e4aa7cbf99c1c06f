package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.SettingCenterActivity;

class SettingClickListener2 implements View.OnClickListener {
	final PaperTabFragment page;

	SettingClickListener2(PaperTabFragment page) {
		this.page = page;
	}

	/**
	 * Opens the settings center from the paper tab toolbar.
	 */
	public void onClick(View v) {
		Intent settingIntent = new Intent(page.context,
				SettingCenterActivity.class);
		page.context.startActivity(settingIntent);
	}
}
