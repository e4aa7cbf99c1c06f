/*
 * Drives PaperWeiboActivity's progress bar from WebView progress and retries a slow load by
 * reloading the view.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

	int reloadCount = 0;
	/**
	 * Starts at construction time, so the first retry can come 3 s after this client is created.
	 */
	long lastLoadTime = System.currentTimeMillis();
	final PaperWeiboActivity activity;
	
	ProgressChromeClient(PaperWeiboActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress >= 0) {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.INVISIBLE);
		}
		// 重试请求3次
		if (reloadCount < 3 && newProgress < 100
				&& System.currentTimeMillis() - lastLoadTime > 3000) {
			view.reload();
			reloadCount++;
			lastLoadTime = System.currentTimeMillis();
		}
	}
}
