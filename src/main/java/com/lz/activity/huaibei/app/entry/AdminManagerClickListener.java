/*
 * Opens the admin management screen from the settings center, but only when the activity holds
 * user info; with no user info a tap does nothing.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

/**
 * 权限管理
 */
class AdminManagerClickListener implements View.OnClickListener {
	final SettingCenterActivity activity;

	AdminManagerClickListener(SettingCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		boolean isLogin = activity.userInfo != null;// 是否登录
		if (isLogin) {
			Intent intent = new Intent(activity.context,
					PersonCenter_AdminManagerActivity.class);
			activity.startActivity(intent);
		}
	}
}
