/*
 * Logs the user out by setting the "isUserLogin" preference to false, then calls the settings
 * center's onResume directly so the still-visible screen can update, and shows a toast.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;

import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

/**
 * 确认
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutClickListener owner;

	LogoutConfirmListener(LogoutClickListener logoutclicklistener) {
		this.owner = logoutclicklistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		PrefUtil.putBoolean(owner.activity.context, "isUserLogin", false);
		owner.activity.onResume();
		ToastUtils.show(owner.activity.context, "退出登录");
	}
}
