package com.lz.activity.huaibei.app.entry.view.viewpagerindicator;

/**
 * 标签条滚动停止后, 按可滚动方向通知左右箭头的显示状态.
 */
public interface IndicatorStateListener {

	/** 只能向左滚动(已到最右端). */
	void showLeftOnly();

	/** 两个方向都能滚动. */
	void showBoth();

	/** 只能向右滚动(在最左端). */
	void showRightOnly();

	/** 标签不超出一屏, 无需滚动. */
	void hideBoth();
}
