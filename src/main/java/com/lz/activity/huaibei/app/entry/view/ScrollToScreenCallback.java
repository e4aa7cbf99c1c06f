package com.lz.activity.huaibei.app.entry.view;

/**
 * Told which page a ContentScrollViewGroup has moved to.
 */
public interface ScrollToScreenCallback {

	/**
	 * Implementations receive a page index, not a scroll offset.
	 */
	public void onScrollToScreen(int page);
}
