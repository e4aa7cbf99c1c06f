/*
 * Shows the activity's progress bar while the WebView loads, setting it to each reported
 * percentage and hiding it once progress reaches 100.
 */
package com.lz.activity.huaibei.core.weibo;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
	final PaperWeiboActivity activity;
	int slowCount = 0;
	long startTime = System.currentTimeMillis();

	ProgressChromeClient(PaperWeiboActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress >= 0) {
			activity.probar_forum.setVisibility(View.VISIBLE);
			activity.probar_forum.setProgress(progress);
		}
		if (progress == 100) {
			activity.probar_forum.setVisibility(View.INVISIBLE);
		}

		// Counts, stopping at three, progress callbacks that arrive more than 3000 ms after this
		// client was created, since startTime is set at construction.
		if (slowCount < 3 && System.currentTimeMillis() - startTime > 3000l) {
			slowCount++;
		}
	}

}
