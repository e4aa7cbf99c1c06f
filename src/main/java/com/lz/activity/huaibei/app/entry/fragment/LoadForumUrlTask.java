/*
 * Runnable that loads forum.php under UrlConstants.forumUrl into the fragment's WebView.
 * initWebView posts it.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import com.lz.activity.huaibei.core.UrlConstants;

class LoadForumUrlTask implements Runnable {
    final ForumWebFragment fragment;

    LoadForumUrlTask(ForumWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl(UrlConstants.forumUrl + "/forum.php");
    }
}
