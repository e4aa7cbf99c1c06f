package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ForumChromeClient extends WebChromeClient {
    final ForumWebFragment fragment;
    int reloadCount = 0;
    long startTime = System.currentTimeMillis();

    ForumChromeClient(ForumWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress >= 0) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(progress);
        }

        // At 100 the bar is hidden again, right after the update above.
        if (progress == 100) {
            fragment.progressBar.setVisibility(View.INVISIBLE);
            startTime = 0;
        } else if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        // Progress events arriving more than 3000 ms after the current load began trigger a
        // reload while the page is still loading, up to three in total.
        if (reloadCount < 3 && progress < 100 && startTime != 0) {
            long current = System.currentTimeMillis();
            long span = current - startTime;
            if (span > 3000) {
                view.reload();
                reloadCount++;
                startTime = current;
            }
        }
    }
}
