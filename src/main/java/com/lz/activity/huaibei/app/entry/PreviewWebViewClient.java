/*
 * Ties PreviewActivity's page loading to its UI. The loading indicator shows on page start and
 * hides on finish. Each zoom change is stored as the initial scale of the paper view's WebView.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.huaibei.core.image.Logger;

class PreviewWebViewClient extends WebViewClient {

	final PreviewActivity activity;
	
	PreviewWebViewClient(PreviewActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoading();
		Logger.d("page finished");
		// After each load, this calls the page's JavaScript function getsrc with STATIC_BASE_URL
		// followed by "/preview/".
		String staticBaseUrl = AppConfig.STATIC_BASE_URL;
		String script = "javascript:getsrc('" + staticBaseUrl + "/preview/"
				+ "')";
		activity.paperView.loadUrl(script);
		activity.paperView.callback();
		// A position of -1 means no pending selection. A stored position is applied once and then
		// reset, so later loads do not repeat it.
		if (activity.position != -1) {
			activity.paperView.setNameSelection(activity.position);
			activity.position = -1;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showLoading();
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
		activity.paperView.getWebView().setInitScale(newScale);
	}
}
