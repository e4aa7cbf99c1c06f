/*
 * Forwards tab clicks, with the clicked view, to the NewsMainFragment's indicator.onTabClick.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

class NewsMainTabClickListener implements View.OnClickListener {

	final NewsMainFragment fragment;

	NewsMainTabClickListener(NewsMainFragment newsFragment) {
		fragment = newsFragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.indicator.onTabClick(arg0);
	}
}
