/*
 * Click listener that finishes the given MyActivity whenever the view it is attached to is
 * clicked.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
	final MyActivity activity;
	ActivityCloseListener(MyActivity activity ){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
		

	}
}
