package com.lz.activity.huaibei.app.entry.fragment;

import android.support.v4.view.ViewPager;

/**
 * Moves the page dot of the life channel pager to the page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final LifesMainFragment fragment;

	PageChangeListener(LifesMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only a settled selection moves the dot; the scroll callbacks do nothing, so the dot does
		// not follow a drag.
		fragment.dotView.setCurrentPosition(position);
	}
}
