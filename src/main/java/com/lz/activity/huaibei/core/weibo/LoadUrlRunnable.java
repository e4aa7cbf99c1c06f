/*
 * Runnable that loads a fixed URL into a given WebView when run, so the load can be posted to a
 * handler or queued for later.
 */
package com.lz.activity.huaibei.core.weibo;

import android.webkit.WebView;

class LoadUrlRunnable implements Runnable{

    
    final WeiboWebViewClient client;
    final WebView webView;
    final String url;
    
    LoadUrlRunnable(WeiboWebViewClient client, WebView webView, String url){
        this.client = client;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }
    
}
