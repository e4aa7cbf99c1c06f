/*
 * Runs the browser sign-in: authorize loads the authorization page in a WebView dialog, watches
 * for navigation to the redirect URL, and turns the parameters found there into one AuthListener
 * call. getInstance keeps one shared client and recreates it whenever the app key or redirect URL
 * differs from the current one.
 */
package com.lz.activity.huaibei.core.weibo.sina.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestParams;

/**
 * 新浪微博授权: 在对话框中打开授权页面, 页面转到回调地址时取出其中的access_token.
 */
public class WeiboClient {
	/** 当前连接是否为wifi. */
	public static boolean networkState = false;

	private static WeiboClient instance;
	private String appKey;
	private String redirectUrl;

	private WeiboClient(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	public static synchronized WeiboClient getInstance(String appKey, String redirectUrl) {
		// A call with a different key or redirect replaces the shared instance; a null argument
		// throws NullPointerException from equals.
		if (instance == null || !appKey.equals(instance.appKey) || !redirectUrl.equals(instance.redirectUrl)) {
			instance = new WeiboClient(appKey, redirectUrl);
		}
		return instance;
	}

	public void authorize(Context context, final AuthListener listener) {
		RequestParams params = new RequestParams();
		params.add("client_id", appKey);
		// With the OAuth 2.0 token response type, the token arrives in the redirect URL itself,
		// and parseUrl reads it from there.
		params.add("response_type", "token");
		params.add("redirect_uri", redirectUrl);
		params.add("display", "mobile");
		String url = UrlConstants.weiboUrl + "/oauth2/authorize?" + params.encode();

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The redirect is caught here or in onPageStarted, whichever sees it first, and it
				// is not loaded further.
				if (url.startsWith(redirectUrl)) {
					finish(url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (url.startsWith(redirectUrl)) {
					view.stopLoading();
					finish(url);
					return;
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				dialog.dismiss();
				listener.onError(new DialogError(description, errorCode, failingUrl));
			}

			private void finish(String url) {
				// Both callbacks can fire for one redirect. Since dismiss runs before the listener
				// call, the isShowing check lets only the first one report.
				if (!dialog.isShowing()) {
					return;
				}
				dialog.dismiss();
				Bundle values = parseUrl(url);
				String error = values.getString("error");
				if (error == null) {
					listener.onComplete(values);
				} else if (error.equals("access_denied")) {
					listener.onCancel();
				} else {
					listener.onException(new RequestException(error));
				}
			}
		});
		dialog.setContentView(webView);
		// Backing out of the dialog cancels it and reports onCancel; the dismiss calls in finish
		// and onReceivedError do not trigger this listener.
		dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(android.content.DialogInterface d) {
				listener.onCancel();
			}
		});
		dialog.show();
		webView.loadUrl(url);
	}

	/**
	 * 回调地址的查询串和#后的片段中的参数.
	 */
	static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		// Turns the fragment into query text. With no '?', redirect#access_token=t&expires_in=7200
		// becomes redirect?access_token=t&expires_in=7200, giving access_token t and expires_in
		// 7200. With a '?', the '#' becomes '&', so both sets of parameters are read.
		Uri uri = Uri.parse(url.replace('#', url.indexOf('?') < 0 ? '?' : '&'));
		for (String name : uri.getQueryParameterNames()) {
			values.putString(name, uri.getQueryParameter(name));
		}
		return values;
	}
}
