/*
 * Keeps links inside the protocol WebView: each requested URL is loaded in the same view, and
 * returning true stops the default handling.
 */
package com.lz.activity.huaibei.app.entry;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 服务协议的WEBVIEW
 */
class ProtocolWebViewClient extends WebViewClient {

	final ProtocolClickSpan span;

	ProtocolWebViewClient(ProtocolClickSpan span) {
		this.span = span;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 使用WebView加载显示url
		view.loadUrl(url);
		// 返回true
		return true;

	}
}
