package com.lz.activity.huaibei.app.entry.download;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lz.activity.huaibei.core.image.NetworkUtils;

/**
 * Shows the url passed in the intent in a web view.
 */
class UrlViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		setContentView(webView);

		String url = (String) getIntent().getStringExtra("url");
		webView.loadUrl(url);
		NetworkUtils.notifyError();
	}
}
