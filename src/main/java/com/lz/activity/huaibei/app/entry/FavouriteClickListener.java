/*
 * Shows the cached favourites fragment view inside the settings center's root view under the name
 * "favourite", with no login check.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import com.lz.activity.huaibei.app.entry.tabs.FavouriteFragment;

/**
 * 我的收藏
 */
class FavouriteClickListener implements View.OnClickListener {
	final SettingCenterActivity activity;

	FavouriteClickListener(SettingCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		FavouriteFragment.attachCachedView().show2(activity, activity.rootView, "favourite");
	}
}
