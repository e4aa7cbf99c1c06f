/*
 * Moves PaperWeiboActivity's WebView through its history. One listener serves both the forward and
 * previous buttons, and the view id chooses the direction.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import com.lz.activity.huaibei.R;

class ForwardBackClickListener implements View.OnClickListener {

	final PaperWeiboActivity activity;
	
	ForwardBackClickListener(PaperWeiboActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){//下一页
		case R.id.forummain_forward:
			activity.webView.goForward();
			// canGoForward is checked right after the step, so the button turns off at the end of
			// the history. A step one way always allows the opposite step, so the other button is
			// re-enabled.
			if(activity.webView.canGoForward()==false){
				activity.forwardButton.setEnabled(false);
			}
			activity.backButton.setEnabled(true);
			break;
		case R.id.forummain_previous://上一页
			activity.webView.goBack();
			if(activity.webView.canGoBack()==false){
				activity.backButton.setEnabled(false);
			}
			activity.forwardButton.setEnabled(true);
			break;
		}
	}

}
