/*
 * Asks the user to confirm logout when the "isUserLogin" preference is true, wiring the dialog's
 * two buttons to LogoutConfirmListener and LogoutCancelListener. When the flag is false or unset,
 * it only shows a toast asking the user to log in.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;
import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

/**
 * 退出登录
 */
class LogoutClickListener implements View.OnClickListener {
	final SettingCenterActivity activity;

	LogoutClickListener(SettingCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		boolean loginState = PrefUtil
				.getBoolean(activity.context, "isUserLogin", false);
		if (loginState) {
			// 提示用户是否注销登录
			NetworkUtils.showTextDialog(activity.context,
					"提示", "确定注销登录吗?", new int[] { R.string.sure,
							R.string.cancel },
					new DialogInterface.OnClickListener[] {
							new LogoutConfirmListener(this),
							new LogoutCancelListener(this) });
		} else {
			ToastUtils.show(activity.context,
					"未登录，请点击头像登录");
		}
	}
}
