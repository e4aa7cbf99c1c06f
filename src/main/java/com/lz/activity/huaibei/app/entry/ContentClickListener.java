/*
 * Click handler that opens its ContentActivity's share dialog, passing that activity's intent
 * field and the clicked view.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	final ContentActivity activity;

	ContentClickListener(ContentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.showShareDialog(activity.intent, v);
	}
}
