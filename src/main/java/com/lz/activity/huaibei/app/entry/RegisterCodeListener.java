/*
 * Passes the phone field and the clicked button to RegisterActivity.access$2700, which checks the
 * number and starts the countdown and the code request.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;
import android.widget.Button;

/**
 * 注册表单的获取短信验证码按钮
 */
class RegisterCodeListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterCodeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RegisterActivity.access$2700(activity, activity.phoneEdit, (Button) v);
	}
}
