package com.lz.activity.huaibei.app.entry.fragment;

class LoadForumUrlTask implements Runnable {
    final ForumWebFragment fragment;

    LoadForumUrlTask(ForumWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Loads the fixed forum start page into the fragment's WebView.
        fragment.webView.loadUrl("http://bbs.forum.example/forum.php");
    }
}
