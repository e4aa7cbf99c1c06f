/*
 * Shows the cached "more" fragment view inside the settings center's root view. Like the
 * favourites entry, it needs no login.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import com.lz.activity.huaibei.app.entry.tabs.MoreFragment;

/**
 * 更多
 */
class MoreClickListener implements View.OnClickListener {
	final SettingCenterActivity activity;

	MoreClickListener(SettingCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		MoreFragment.attachCachedView().show2(activity, activity.rootView, "more");
	}
}
