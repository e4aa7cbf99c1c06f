/*
 * Handles the bind-phone button that appears when login reports an unbound phone. It checks the
 * phone and code fields, then builds the bind request from those values and from the login result
 * kept on RegisterActivity. It starts a RegisterTask against UrlConstants.serverUrl. It reads the
 * "Member" and "psd" entries of loginResult, so RegisterHandler must have stored a login result
 * before this click.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;
import android.widget.EditText;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.task.RegisterTask;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

class BindPhoneListener implements View.OnClickListener {
	final RegisterHandler handler;
	final EditText phoneText;
	final EditText codeText;
	
	
	@Override
	public void onClick(View arg0) {
		//验证手机号
		if(RegisterActivity.access$2800(handler.activity, phoneText, 5)){
			return;
		}
		//验证验证码
		if(RegisterActivity.access$2800(handler.activity, codeText, 0)){
			return;
		}
		
		
		PersonCenter_Member member = (PersonCenter_Member) handler.activity.loginResult.get("Member");
		// 设置参数
		List<String> params = new ArrayList();
		// 手机号
		params.add(phoneText.getText().toString().trim());
		// 验证码
		params.add(codeText.getText().toString().trim());
		// 密码
		params.add(URLEncoder.encode(URLEncoder.encode(handler.activity.loginResult.get("psd")
				.toString())));
		// 登陆用户
		params.add(URLEncoder.encode(URLEncoder.encode(member.memName)));
		params.add(URLEncoder.encode(URLEncoder.encode(member.realName)));
		
		// 绑定
		RegisterTask task = new RegisterTask(handler.activity.context);
		
		String bindUrl = NetworkUtils.fillPlaceholdersList(ApiPaths.bindApi, params);
		Logger.d("bind request prepared");
		// The task is created either way, but while offline nothing is sent and only a toast
		// appears.
		if (!NetworkUtils.isNetworkAvailable(handler.activity.context)) {
			ToastUtils.show(handler.activity.context, R.string.loadNoInternet);
		} else {
			task.execute(new String[]{UrlConstants.serverUrl+bindUrl});
		}
	}

	BindPhoneListener(RegisterHandler handler,EditText phoneText,EditText codeText) {
		this.handler = handler;
		this.phoneText = phoneText;
		this.codeText = codeText;
	}
}
