/*
 * Handles main-thread messages for RegisterActivity according to what: 1 updates the
 * verification-code button, 2 returns to the registration view, and 3 processes a login result
 * map. The login result is stored in activity.loginResult, which BindPhoneListener later reads. On
 * the unbound-phone code it builds the bind view's listeners, and SendCodeListener and
 * BindPhoneListener share one phone field.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.Map;

class RegisterHandler extends Handler {

	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 更新获取验证码按钮状态
		case 1:

			Button b = (Button) msg.obj;

			// msg.obj must be the Button. An arg1 equal to waitingLabelRes shows the countdown and
			// blocks clicks; any other value restores the clickable default label.
			if (msg.arg1 == activity.waitingLabelRes) {
				// 重新获取短信验证码
				b.setText(activity.countdownSeconds + "秒后重新获取");
				b.setClickable(false);
				b.invalidate();

			} else {

				// 设置按钮状态为可获取验证码状态
				b.setClickable(true);
				b.setText("获取短信验证码");
				b.invalidate();
			}
			break;
		case 2:
			// Only the string "0" triggers the reset; other values are ignored.
			if (msg.obj.toString().equals("0")) {
				// Stores false under today's compact date key, as the successful login branch also
				// does.
				PrefUtil.putBoolean(activity.context, NetworkUtils.getCurrentDateCompact(), false);
				activity.initRegisterView();
				if (activity.dialog != null && activity.dialog.isShowing()) {
					activity.dialog.dismiss();
				}
			}
			break;
		case 3:
			// 登录结果
			CheckBox isRemember = (CheckBox) activity
					.findViewById(R.id.save_password);

			// A null map means no data came back: the else branch shows an error, clears the
			// logged-in flag and closes the page.
			activity.loginResult = (Map) msg.obj;

			// The login button is re-enabled and the progress dialog dismissed before any
			// branching, so a failed attempt can be retried.
			activity.findViewById(R.id.login_bt).setClickable(true);
			activity.progressDialog.dismiss();
			if (activity.loginResult != null) {

				ToastUtils.show(activity.context, activity.loginResult.get("resDesc")
						.toString());
				// 返回成功时
				if (activity.loginResult.get("resCode").toString().equals("0")) {
					// 记录登录为已登录状态
					PrefUtil.putBoolean(activity.context, "isUserLogin",
							true);
					PrefUtil.putBoolean(activity.context, NetworkUtils.getCurrentDateCompact(), false);

					// 缓存会员信息
					PersonCenter_Member member = (PersonCenter_Member) activity.loginResult
							.get("Member");
					// The map's "psd" value is put on the member before it is saved through
					// memberDao; the password preference is written only when the remember box is
					// checked.
					member.password = activity.loginResult.get("psd").toString();
					activity.memberDao.save(member);
					PrefUtil.putString(activity.context,
							"PersonCenter_Member_Id", member.id);
					if (isRemember.isChecked()) {
						PrefUtil.putString(activity.context, "Person_password",
								activity.loginResult.get("psd").toString());
					}
					// 跳转

					Intent intent = new Intent(activity.context,
							SettingCenterActivity.class);
					intent.putExtra("member",
							(Parcelable) activity.loginResult.get("Member"));
					// RESULT_OK goes back to the caller with the member as a Parcelable extra,
					// then the page closes.
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
				// 未绑定手机时，显示绑定界面
				if (activity.loginResult.get("resCode").toString()
						.equals("35199")) {

					// Code 35199 is checked apart from "0", but both cannot match, so at most one
					// of the two branches runs.
					activity.showBindView();
					TextView tvTip = (TextView) activity.bindView
							.findViewById(R.id.tvTip);

					// The tip shows the bindTip string in grey, the login map's "name" value in
					// bold red, then a grey suffix.
					SpannableString mSpanString = new SpannableString(
							Html.fromHtml("<font color='#858585'>"
									+ activity.context
											.getResources()
											.getString(
													R.string.bindTip)
									+ "</font>"
									+ "<font color='#ff0000'><B>"
									+ activity.loginResult.get("name").toString() + "</B></font>"
									+ "<font color='#858585'>" + " 绑定手机号!"
									+ "</font>"));
					tvTip.setText(mSpanString);

					final EditText phoneText = (EditText) activity.bindView
							.findViewById(R.id.phone_et);

					final EditText codeText = (EditText) activity.bindView
							.findViewById(R.id.number_et);

					// Both listeners get the same phoneText, so the code is requested for the same
					// number that is then bound.
					activity.bindView.findViewById(R.id.number_btn)
							.setOnClickListener(new SendCodeListener(this, phoneText));

					activity.bindView.findViewById(R.id.bind_btn)
							.setOnClickListener(new BindPhoneListener(this, phoneText, codeText));
				}

			} else {
				ToastUtils.show(activity.context, R.string.noDatasError);
				PrefUtil.putBoolean(activity.context, "isUserLogin", false);
				// 发生错误，则关闭页面
				activity.finish();
			}
			break;
		default:
			break;
		}
		// Runs for every message, including unknown what values.
		super.handleMessage(msg);
	}
}
