/*
 * Handles clicks on the activity's forward, previous and back buttons, moving the WebView through
 * its history and keeping each arrow's visibility and enabled state in step with what history
 * remains.
 */
package com.lz.activity.huaibei.core.weibo;

import android.view.View;

import com.lz.activity.huaibei.R;

class PaperNavClickListener implements View.OnClickListener {

	final PaperWeiboActivity activity;

	PaperNavClickListener(PaperWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.forummain_forward:

			activity.webView.goForward();
			if (!activity.webView.canGoForward()) {
				activity.forummain_forward.setVisibility(View.INVISIBLE);
				activity.forummain_forward.setEnabled(false);
			}
			// Any forward move leaves a page behind, so the previous arrow is re-enabled and shown
			// again if hidden.
			activity.forummain_previous.setEnabled(true);
			if (activity.forummain_previous.getVisibility() == View.INVISIBLE) {
				activity.forummain_previous.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.forummain_previous:
			activity.webView.goBack();
			if (!activity.webView.canGoBack()) {
				activity.forummain_previous.setEnabled(false);
				activity.forummain_previous.setVisibility(View.INVISIBLE);
			}
			// Likewise, stepping back always leaves a page ahead, so forward becomes usable.
			activity.forummain_forward.setEnabled(true);
			if (activity.forummain_forward.getVisibility() == View.INVISIBLE) {
				activity.forummain_forward.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.more_wonderfulbackBtn:
			activity.onDestroy();
			activity.finish();
			break;
		}
	}

}
