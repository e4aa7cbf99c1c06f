/*
 * Forwards menu button clicks, with the clicked view, to the NewsMainFragment's
 * indicator.onMenuClick.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

class NewsMainMenuClickListener implements View.OnClickListener {

	final NewsMainFragment fragment;

	NewsMainMenuClickListener(NewsMainFragment newsFragment) {
		fragment = newsFragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.indicator.onMenuClick(arg0);
	}

}
