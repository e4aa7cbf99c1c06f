/*
 * Builds the member login and registration screen, with each button handled by a listener class
 * that reads this activity's package-visible fields. Login and verification-code requests run off
 * the main thread and report back through handler. The static helpers check form fields, showing a
 * toast on error, and start the SMS code flow: first the countdown, then the token request, then
 * the callback. Registration values kept in fields let initRegisterView refill the form whenever
 * it rebuilds the layout, as closeProtocol does.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.app.entry.download.task.TokenTask;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 会员登录、注册、绑定手机及服务协议
 */
public class RegisterActivity extends Activity {

	/** 获取短信令牌 */
	static final String TOKEN_PATH = "/client/getTokenAction.action";

	public Handler handler = new RegisterHandler(this);
	Context context;
	PersonCenterMemberDao memberDao;
	ProgressDialog progressDialog;
	/** 绑定手机时弹出的窗口 */
	PopupWindow dialog;
	View bindView;
	TextView titleView;
	View topToolbar;
	WebView webView;
	Map loginResult;

	// 登录
	EditText usernameField, passwordField;
	// 注册表单
	EditText phoneEdit, realNameEdit, userNameEdit, emailEdit, codeEdit,
			passwordEdit;
	CheckBox protocolCheck;
	String userName, realName, phone, code, password, email;
	String token, mobile;

	// 短信验证码倒计时
	int countdownSeconds;
	int waitingLabelRes = 1;
	int finishedLabelRes = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		memberDao = PersonCenterMemberDao.getInstance();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在登录");
		initRegisterView();
	}

	/**
	 * 登录及注册页面，注册表单填入已记录的内容
	 */
	void initRegisterView() {
		setContentView(R.layout.member_login);
		titleView = (TextView) findViewById(R.id.serviceName);
		titleView.setText("会员登录");
		topToolbar = findViewById(R.id.top_toolbar);
		// The toolbar height is 9.3% of the screen height, for example 178 pixels on a 1920-pixel
		// screen after the int cast; -1 makes it MATCH_PARENT wide.
		topToolbar.setLayoutParams(new LinearLayout.LayoutParams(-1,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		Button back = (Button) topToolbar.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new BackFinishListener(this));

		usernameField = (EditText) findViewById(R.id.loginUser_et);
		passwordField = (EditText) findViewById(R.id.loginpassword_et);
		findViewById(R.id.login_bt).setOnClickListener(new LoginSubmitListener(this));

		phoneEdit = (EditText) findViewById(R.id.reg_phone);
		codeEdit = (EditText) findViewById(R.id.reg_code);
		realNameEdit = (EditText) findViewById(R.id.reg_realname);
		userNameEdit = (EditText) findViewById(R.id.reg_username);
		emailEdit = (EditText) findViewById(R.id.reg_email);
		passwordEdit = (EditText) findViewById(R.id.reg_password);
		// Refills the form from the saved values; on the first call these are still null, which a
		// TextView shows as empty text.
		phoneEdit.setText(phone);
		codeEdit.setText(code);
		realNameEdit.setText(realName);
		userNameEdit.setText(userName);
		emailEdit.setText(email);
		passwordEdit.setText(password);
		findViewById(R.id.reg_code_btn).setOnClickListener(new RegisterCodeListener(this));

		protocolCheck = (CheckBox) findViewById(R.id.reg_protocol_cb);
		TextView protocolText = (TextView) findViewById(R.id.reg_protocol_tv);
		String tip = "我已阅读并同意";
		SpannableString text = new SpannableString(tip + "《服务协议》");
		// Only the agreement title after the tip is clickable: the span runs from tip.length() (7)
		// to the end of the 13-character text.
		text.setSpan(new ProtocolClickSpan(this), tip.length(), text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolText.setText(text);
		// Without LinkMovementMethod the TextView would not send taps to the click span.
		protocolText.setMovementMethod(LinkMovementMethod.getInstance());

		findViewById(R.id.reg_submit).setOnClickListener(new RegisterSubmitListener(this));
		findViewById(R.id.reg_reset).setOnClickListener(new RegisterResetListener(this));
	}

	/**
	 * 未绑定手机的会员：弹出绑定窗口
	 */
	void showBindView() {
		bindView = View.inflate(context, R.layout.bind_phone, null);
		dialog = new PopupWindow(bindView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		dialog.setOnDismissListener(new RegisterPopupDismissListener(this));
		// Dims the activity window to half opacity behind the popup; the dismiss listener is set
		// before the popup is shown, so it is in place for any dismissal.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		dialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * 关闭服务协议，回到填写中的表单
	 */
	void closeProtocol() {
		// setContentView in initRegisterView replaces the whole layout, so the old WebView
		// reference is dropped before the rebuild.
		webView = null;
		initRegisterView();
	}

	/**
	 * 获取短信验证码：先取令牌，再由 RegisterTokenCallback 发送验证码
	 */
	static void access$2700(RegisterActivity activity, EditText phoneEdit,
			Button button) {
		// The phone number is checked first (type 5); an invalid number only shows a toast and
		// starts nothing.
		if (access$2800(activity, phoneEdit, 5)) {
			return;
		}
		activity.mobile = phoneEdit.getText().toString().trim();
		// The countdown starts before the network check, so it runs even when no token request is
		// sent.
		new CountdownThread(activity, button).start();
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			new TokenTask(new RegisterTokenCallback(activity), activity.context)
					.execute(new String[]{UrlConstants.BASE_URL + TOKEN_PATH});
		} else {
			ToastUtils.show(activity.context, R.string.loadNoInternet);
		}
	}

	/**
	 * 检查表单项，有错误时提示并返回 true。type: 0 验证码, 1 邮箱, 2 密码, 3 真实姓名, 4 用户名,
	 * 5 手机号
	 */
	static boolean access$2800(RegisterActivity activity, EditText edit,
			int type) {
		// Values are trimmed before checking, so a field holding only spaces counts as empty.
		String value = edit.getText().toString().trim();
		String error = null;
		switch (type) {
		case 0:
			// A code must be 4 to 8 digits: 123456 passes, 12a4 fails.
			if (!Pattern.matches("\\d{4,8}", value)) {
				error = "请输入短信验证码";
			}
			break;
		case 1:
			if (!Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", value)) {
				error = "请输入正确的邮箱";
			}
			break;
		case 2:
			if (value.length() < 6) {
				error = "密码不能少于6位";
			}
			break;
		case 3:
			if (value.length() == 0) {
				error = "请输入真实姓名";
			}
			break;
		case 4:
			if (value.length() == 0) {
				error = "请输入用户名";
			}
			break;
		case 5:
			// Requires exactly 11 digits starting with 1: 12345678901 passes, while a country
			// prefix or inner spaces fail.
			if (!Pattern.matches("1\\d{10}", value)) {
				error = "请输入正确的手机号";
			}
			break;
		}
		// An unknown type leaves error null, so the field counts as valid. On an error the field
		// takes focus and true tells the caller to stop.
		if (error != null) {
			ToastUtils.show(activity.context, error);
			edit.requestFocus();
			return true;
		}
		return false;
	}

	/**
	 * 真实姓名不超过10个字，用户名不超过20个字
	 */
	static boolean access$2900(RegisterActivity activity, EditText realNameEdit,
			EditText userNameEdit) {
		// Lengths count chars after trimming, so an 11-character real name fails. Unlike
		// access$2800, true here means the input is acceptable.
		if (realNameEdit.getText().toString().trim().length() > 10
				|| userNameEdit.getText().toString().trim().length() > 20) {
			ToastUtils.show(activity.context, "姓名或用户名过长");
			return false;
		}
		return true;
	}
}
