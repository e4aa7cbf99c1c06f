/*
 * Close callback for OfflineDisplayActivity. Its showUi call just finishes that activity and
 * ignores the passed Context.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;

import com.lz.activity.huaibei.app.entry.widget.OnCloseListener;

class OfflineCloseListener implements OnCloseListener{

	final OfflineDisplayActivity activity;
	OfflineCloseListener(OfflineDisplayActivity activity){
		this.activity = activity;
	}
	@Override
	public void showUi(Context c) {

		activity.finish();
	
	}
}
