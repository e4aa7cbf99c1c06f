/*
 * Closes PaperWeiboActivity when the attached view is clicked, with no other cleanup.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final PaperWeiboActivity activity;
	
	FinishClickListener(PaperWeiboActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
