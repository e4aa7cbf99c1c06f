/*
 * Keeps link navigation inside the detail fragment's WebView. SSL errors fall through to the
 * default WebViewClient handling.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {
    final ActivityDetailFragment fragment;

    ActivityWebViewClient(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each followed url is loaded into fragment.webView. Returning true tells the WebView that
        // the url has been handled here.
        fragment.webView.loadUrl(url);
        return true;
    }
}
