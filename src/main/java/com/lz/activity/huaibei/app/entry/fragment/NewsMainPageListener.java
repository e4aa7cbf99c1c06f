/*
 * Closes the indicator's tab whenever the ViewPager scrolls; onPageScrolled fires repeatedly while
 * a page moves, and the other two callbacks do nothing.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.support.v4.view.ViewPager;

class NewsMainPageListener implements ViewPager.OnPageChangeListener {
	
    final NewsMainFragment fragment;
    
    NewsMainPageListener(NewsMainFragment fragmentRef)
    {
    	fragment = fragmentRef;
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
		fragment.indicator.closeTab();
	}

	@Override
	public void onPageSelected(int position) {
	}
}
