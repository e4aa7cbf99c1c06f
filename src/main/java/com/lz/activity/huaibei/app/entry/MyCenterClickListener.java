/*
 * Opens MyActivity when the "isUserLogin" preference is true; otherwise it shows a toast asking
 * the user to tap the avatar to log in. Login here is read from the preference, not from userInfo
 * as in the admin entry.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

/**
 * 我的活动
 */
class MyCenterClickListener implements View.OnClickListener {
	final SettingCenterActivity activity;

	MyCenterClickListener(SettingCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		boolean loginState = PrefUtil.getBoolean(activity.context, "isUserLogin",
				false);
		if (loginState) {
			Intent intent = new Intent(activity.context, MyActivity.class);
			activity.context.startActivity(intent);
		} else {
			ToastUtils.show(activity.context,
					"未登录，请点击头像登录");
		}
	}
}
