/*
 * Closes the telephone list screen when its close view is tapped.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class TelephoneListCloseListener implements View.OnClickListener {

	final TelephoneListActivity activity;

	TelephoneListCloseListener(TelephoneListActivity telephonelistactivity) {
		activity = telephonelistactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
