/*
 * Loads each followed link in the forum WebView, then enables and reveals the previous arrow,
 * because a followed link leaves a page to go back to.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ForumWebViewClient extends WebViewClient {
    final ForumWebFragment fragment;

    ForumWebViewClient(ForumWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        fragment.webView.loadUrl(url);
        fragment.previousButton.setEnabled(true);
        if (fragment.previousButton.getVisibility() == View.INVISIBLE) {
            fragment.previousButton.setVisibility(View.VISIBLE);
        }
        // Returning true marks the url as handled here rather than by the WebView's default
        // loading.
        return true;
    }
}
