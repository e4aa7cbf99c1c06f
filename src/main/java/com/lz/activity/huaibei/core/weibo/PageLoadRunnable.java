/*
 * Loads the activity's uid string into its WebView when run, but only if URLUtil judges it an http
 * or https URL; anything else, null included, is ignored.
 */
package com.lz.activity.huaibei.core.weibo;

import android.webkit.URLUtil;

class PageLoadRunnable implements Runnable{
    final PaperWeiboActivity activity;
    
    PageLoadRunnable(PaperWeiboActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.uid;
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        activity.webView.loadUrl(url);
    } 
}
