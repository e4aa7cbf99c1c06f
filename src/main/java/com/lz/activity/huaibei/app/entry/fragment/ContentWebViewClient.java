/*
 * Keeps link clicks in the content activity's WebView from loading in place: tel: links are opened
 * through an ACTION_VIEW intent, and every other url is passed to another screen through an intent
 * on a custom devdiv scheme.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContentWebViewClient extends WebViewClient {
    final FragmentContentActivity activity;

    ContentWebViewClient(FragmentContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(viewIntent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("uid", url);
            bundle.putString("name", activity.getIntent().getStringExtra("name"));
            intent.putExtras(bundle);
            intent.setData(Uri.parse("devdiv://sina_profileurlhuaibeiphone"));
            activity.context.startActivity(intent);
        }

        // Returning true in both branches stops the WebView from loading the url itself.
        return true;
    }
}
