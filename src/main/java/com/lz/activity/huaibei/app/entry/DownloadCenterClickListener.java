/*
 * Opens the download center screen from the settings center on every tap, with no login check,
 * unlike the admin and activity entries.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

/**
 * 下载中心
 */
class DownloadCenterClickListener implements View.OnClickListener {
	final SettingCenterActivity activity;

	DownloadCenterClickListener(SettingCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity.context, DownloadCenterActivity.class);
		activity.startActivity(intent);
	}
}
