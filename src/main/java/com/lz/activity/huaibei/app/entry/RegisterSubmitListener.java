/*
 * Validates the registration form and records its trimmed values on RegisterActivity. When the
 * network is available, it sends them as a RegisterTask request to UrlConstants.serverUrl plus the
 * filled ApiPaths.registerApi.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.task.RegisterTask;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交注册表单，开始注册
 */
class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * A true result from access$2800 marks a failed field and stops the submit. The checks run
	 * phone, real name and user name, then access$2900 on the name pair (false stops), then email,
	 * code and password. Short-circuiting means only the first failure is handled.
	 */
	@Override
	public void onClick(View v) {

		// 先判断表单，若有错误则不提交
		if (RegisterActivity.access$2800(activity, activity.phoneEdit, 5)
				|| RegisterActivity.access$2800(activity, activity.realNameEdit, 3)
				|| RegisterActivity.access$2800(activity, activity.userNameEdit, 4)
				|| !RegisterActivity.access$2900(activity, activity.realNameEdit, activity.userNameEdit))
			return;
		// 若有错误则不提交
		if (RegisterActivity.access$2800(activity, activity.emailEdit, 1)
				|| RegisterActivity.access$2800(activity, activity.codeEdit, 0)
				|| RegisterActivity.access$2800(activity, activity.passwordEdit, 2))
			return;
		// 未同意服务协议则不能进行注册
		if (!activity.protocolCheck.isChecked()) {
			// An unchecked protocol box stops submission, but only after all field checks have
			// passed.
			ToastUtils.show(activity.context, "请遵守服务协议");
			return;
		}

		// 记录表单内容
		activity.userName = activity.userNameEdit.getText().toString().trim();// 用户名
		activity.realName = activity.realNameEdit.getText().toString().trim();// 真实姓名
		activity.phone = activity.phoneEdit.getText().toString().trim();// 手机号
		activity.code = activity.codeEdit.getText().toString().trim();// 验证码
		activity.password = activity.passwordEdit.getText().toString().trim();// 密码
		activity.email = activity.emailEdit.getText().toString().trim();// 邮箱

		// 提交时判断手机网络
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			// 注册
			RegisterTask task = new RegisterTask(activity.context);
			// Values go in the order code, password, real name, email, phone, user name, and that
			// order is handed to fillPlaceholdersList with ApiPaths.registerApi.
			List<String> params = new ArrayList<String>();
			params.add(activity.code);
			// 密码、真实姓名、邮箱、手机号进行URL编码
			params.add(URLEncoder.encode(URLEncoder.encode(activity.password)));
			params.add(URLEncoder.encode(URLEncoder.encode(activity.realName)));
			params.add(URLEncoder.encode(URLEncoder.encode(activity.email)));
			params.add(URLEncoder.encode(URLEncoder.encode(activity.phone)));
			// The user name is encoded only once.
			params.add(URLEncoder.encode(activity.userName));

			String registerUrl = UrlConstants.serverUrl+ NetworkUtils.fillPlaceholdersList(
					ApiPaths.registerApi, params);
			Logger.d("register request prepared");
			task.execute(new String[]{registerUrl});
		} else {
			// When offline, the form values are already recorded but no request is sent.
			ToastUtils.show(activity.context, R.string.loadNoInternet);
		}
	}
}
