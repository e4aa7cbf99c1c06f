/*
 * Runs when the highlighted protocol text is clicked. It saves the registration form, swaps the
 * activity's layout to the protocol page, and sets up the toolbar and back button. It then loads
 * ApiPaths.protocolUrl in a WebView. ProtocolBackListener and ProtocolWebViewClient reach the
 * activity through this span.
 */
package com.lz.activity.huaibei.app.entry;

import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

/**
 * 服务协议文本（高亮）监听 加载服务协议
 */
class ProtocolClickSpan extends ClickableSpan {

	final RegisterActivity activity;

	ProtocolClickSpan(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		// 点击服务协议时，记录表单内容
		activity.userName = activity.userNameEdit.getText().toString().trim();// 用户名
		activity.realName = activity.realNameEdit.getText().toString().trim();// 真实姓名
		activity.phone = activity.phoneEdit.getText().toString().trim();// 手机号
		activity.code = activity.codeEdit.getText().toString().trim();// 验证码
		activity.password = activity.passwordEdit.getText().toString().trim();// 密码
		activity.email = activity.emailEdit.getText().toString().trim();// 邮箱

		// The form values must be copied before this call, because the new layout replaces the
		// registration EditTexts.
		activity.setContentView(R.layout.register_protocol);

		activity.titleView = (TextView) activity.findViewById(R.id.serviceName);
		activity.titleView.setText("服务协议");

		// 初始化顶部
		activity.topToolbar = activity.findViewById(R.id.top_toolbar);
		// Width -1 is MATCH_PARENT, and height is 9.3% of the screen, so a 1920-pixel-high screen
		// gives a 178-pixel toolbar.
		activity.topToolbar.setLayoutParams(new LinearLayout.LayoutParams(-1,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		Button back = (Button) activity.topToolbar.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new ProtocolBackListener(this));

		// 初始化webview
		activity.webView = (WebView) activity.findViewById(R.id.webView);
		// Cached content is used when present, even if expired; otherwise the page comes from the
		// network.
		activity.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		activity.webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置字符编码
		activity.webView.loadUrl(ApiPaths.protocolUrl);
		activity.webView.setWebViewClient(new ProtocolWebViewClient(this));
	}

}
