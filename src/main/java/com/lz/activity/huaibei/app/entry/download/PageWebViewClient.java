package com.lz.activity.huaibei.app.entry.download;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.net.http.AppConfig;

/**
 * Web view client of the content displayer. Passes the operator specific
 * source url to the loaded page.
 */
class PageWebViewClient extends WebViewClient {
	final ProductLoadTask owner;
	
	PageWebViewClient(ProductLoadTask owner) {
		super();
		this.owner = owner; 
	}
	
	/**
	 * Callback after web page started to load.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		NetworkUtils.showLoading();
	}

	/**
	 * Callback after web page finished load.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		NetworkUtils.notifyError();

		// The operator check uses contains, so any operator string holding "ctc" or "cuc" matches;
		// anything else keeps the ctc url.
		owner.display.callback();

		String callBackSrc = UrlConstants.ctcUrl;

		String operator = AppConfig.getBaseUrl();
		if (operator.contains("ctc")) {
			callBackSrc = UrlConstants.ctcUrl;
		} else if (operator.contains("cuc")) {
			callBackSrc = UrlConstants.cucUrl;
		}

		// The chosen url is passed to the page by calling its getsrc function in JavaScript once
		// loading has finished.
		owner.display.loadUrl("javascript:getsrc('" + callBackSrc + "')");

	}

	/**
	 * Callback when web page scale changed.
	 */
	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
		// The new scale is kept as the web view's initial scale, so the zoom level is kept on the
		// next load.
		owner.display.getWebView().setInitScale(newScale);
	}
}
