/*
 * WebViewClient for the offline reader. It shows the activity's loading indicator when a page
 * starts and hides it when the page finishes. After load it passes a resource URL to the page's
 * getsrc script, then runs the displayer callback and applies any pending paper selection. It also
 * passes every zoom change to the displayer's web view as its initial scale.
 */
package com.lz.activity.huaibei.app.entry;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.net.http.AppConfig;

@SuppressLint("JavascriptInterface")
class OfflineWebViewClient extends WebViewClient {
	
	final OfflineDisplayActivity activity;
	OfflineWebViewClient(OfflineDisplayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoading();
		Logger.d("offline display activity page finished");
		// 根据服务器地址选择资源地址
		String url1 = UrlConstants.ctcSourceUrl;
		String serverAddress = AppConfig.getBaseUrl();
		if(serverAddress.contains("ctc")){
			 url1 = UrlConstants.ctcSourceUrl;
		}else if(serverAddress.contains("cuc")){
			 url1 = UrlConstants.cucSourceUrl;
		}
		// The script call is made here, after the page has loaded, so the page's getsrc function
		// is available when it runs.
		activity.contentDisplayer.loadUrl("javascript:getsrc('" +url1+ "')");
		activity.contentDisplayer.callback();

		// -1 means no pending selection. The index is reset after use, so the selection is applied
		// on one page load only.
		if (activity.paperIndex != -1) {
			activity.contentDisplayer.setNameSelection(activity.paperIndex);
			activity.paperIndex = -1;
		}

	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showLoading();
	}
	@Override
	public void onScaleChanged(WebView view, float odlScale, float newScale) {
		super.onScaleChanged(view, odlScale, newScale);
		activity.contentDisplayer.getWebView().setInitScale(newScale);
	}
}
