/*
 * Links web page loading to the display activity's progress indicator, which shows on page start
 * and hides on page finish. When a page finishes, it picks a URL constant by channel and passes it
 * to the page's getsrc JavaScript function. It then calls the displayer's callback and applies any
 * pending paper selection.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.Logger;

class DisplayWebViewClient extends WebViewClient {

    final DisplayActivity activity;

    DisplayWebViewClient(DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideProgress();
        
        Logger.d("page finished");
        
        // ctcUrl is the default, kept when the base URL contains neither "ctc" nor "cuc". "ctc" is
        // tested first, so a base URL containing both also gets ctcUrl.
        String url_array = UrlConstants.ctcUrl;
        
        String channel = AppConfig.getBaseUrl();
        if (channel.contains("ctc")) {
            url_array = UrlConstants.ctcUrl;
        } else if (channel.contains("cuc")) {
            url_array = UrlConstants.cucUrl;
        }

        activity.contentDisplayer.loadUrl("javascript:getsrc('" + url_array + "')");
        activity.contentDisplayer.callback();

        // A paperIndex of -1 means no selection is pending. Resetting it after use applies a
        // selection to one finished page only, not to later loads.
        if (activity.paperIndex != -1) {
            activity.contentDisplayer.setNameSelection(activity.paperIndex);
            activity.paperIndex = -1;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showProgress();
    }
}
