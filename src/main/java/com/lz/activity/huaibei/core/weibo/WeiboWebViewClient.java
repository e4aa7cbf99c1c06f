package com.lz.activity.huaibei.core.weibo;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the page's own web view, and shows the back/forward arrows once the
 * web view has history in that direction.
 */
class WeiboWebViewClient extends WebViewClient {
	final PaperWeiboActivity activity;

	WeiboWebViewClient(PaperWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true cancels this load; the posted LoadUrlRunnable takes over the url.
		view.post(new LoadUrlRunnable(this, view, url));
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// INVISIBLE keeps the arrows' space, so the toolbar does not shift as they appear or
		// disappear.
		activity.forummain_previous.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
		activity.forummain_forward.setVisibility(view.canGoForward() ? View.VISIBLE : View.INVISIBLE);
	}
}
