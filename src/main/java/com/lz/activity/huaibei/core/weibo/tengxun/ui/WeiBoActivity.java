/*
 * Share screen for Tencent weibo built on ShareActivity. onCreate titles the screen and pre-fills
 * the editor from the "content" extra. send reads the saved access token and open id from
 * SdkConfig, stops with a toast when there is no token or with a hint when the text is blank, and
 * posts to add_pic when a picture path is set, to add otherwise. The request runs on a new thread
 * and reports through the inherited handler with 18 on success and 19 on a RequestException.
 */
package com.lz.activity.huaibei.core.weibo.tengxun.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestParams;
import com.lz.activity.huaibei.core.weibo.sina.net.WeiboRequester;
import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;
import com.lz.activity.huaibei.core.weibo.sina.ui.ShareActivity;
import com.lz.activity.huaibei.core.weibo.tengxun.sdk.SdkConfig;
import com.lz.activity.huaibei.core.weibo.tengxun.util.TextUtil;

/**
 * 分享到腾讯微博: 文字(extra "content")可编辑, 有版面/图片(extra "plateid")时附上图片.
 * 用SdkConfig中保存的ACCESS_TOKEN、OPEN_ID发表.
 */
public class WeiBoActivity extends ShareActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.serviceName)).setText("分享到腾讯微博");
		contentEdit.setText(getIntent().getStringExtra("content"));
	}

	@Override
	protected void send() {
		String token = SdkConfig.getValue(this, "ACCESS_TOKEN");
		// TextUtil.isEmpty also treats the literal text "null" as no token.
		if (TextUtil.isEmpty(token)) {
			ToastUtils.show(this, "腾讯账户不存在");
			return;
		}
		// Trimmed, so text of only spaces counts as empty.
		String text = contentEdit.getText().toString().trim();
		if (text.length() == 0) {
			contentEdit.setHint("分享内容不为空！");
			return;
		}
		final RequestParams params = new RequestParams();
		params.add("format", "json");
		params.add("content", text);
		params.add("access_token", token);
		params.add("openid", SdkConfig.getValue(this, "OPEN_ID"));
		params.add("oauth_version", "2.a");
		params.add("scope", "all");
		final String url;
		// picturePath comes from ShareActivity; its value is sent as the pic parameter.
		if (picturePath != null) {
			params.add("pic", picturePath);
			url = UrlConstants.tencentWeiboUrl + "/api/t/add_pic";
		} else {
			url = UrlConstants.tencentWeiboUrl + "/api/t/add";
		}
		// Network I/O runs off the main thread, and the handler carries the outcome back.
		new Thread() {
			@Override
			public void run() {
				try {
					WeiboRequester.openUrl(url, params, "POST");
					handler.sendEmptyMessage(18);
				} catch (RequestException e) {
					// Only RequestException leads here; any other exception ends the thread
					// without a message.
					handler.sendEmptyMessage(19);
				}
			}
		}.start();
	}
}
