/*
 * Handles the login button: it disables the clicked view, shows the activity's progress dialog and
 * starts a new thread that submits the credentials.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

/**
 * 登录按钮：在线程中提交用户名和密码，结果由 RegisterHandler 处理
 */
class LoginSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;

	LoginSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		activity.progressDialog.show();
		new Thread(new RegisterCredentialsRunnable(activity)).start();
	}
}
