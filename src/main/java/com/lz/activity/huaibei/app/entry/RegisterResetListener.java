/*
 * Resets the registration form by setting the six saved form values on RegisterActivity to null,
 * then rebuilds the registration view with initRegisterView.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

/**
 * 重置监听 清空表单和状态信息数据
 */
class RegisterResetListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterResetListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 重置 清空表单和状态信息数据
		activity.phone = null;
		activity.realName = null;
		activity.userName = null;
		activity.code = null;
		activity.password = null;
		activity.email = null;
		activity.initRegisterView();
	}
}
