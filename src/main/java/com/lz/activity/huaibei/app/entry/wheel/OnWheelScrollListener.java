package com.lz.activity.huaibei.app.entry.wheel;

import com.lz.activity.huaibei.app.entry.view.WheelView;

/**
 * Callbacks for the start and end of a wheel's scroll gesture.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
