package com.lz.activity.huaibei.core.image;

/**
 * Screen size in pixels, recorded by BootActivity and read when views are sized.
 */
public class ScreenMetrics {

	private static ScreenMetrics instance = new ScreenMetrics();

	/**
	 * Both sizes stay 0 until set, so anything read before BootActivity records the screen gets 0.
	 */
	private int screenWidth;
	private int screenHeight;

	private ScreenMetrics() {
	}

	public static ScreenMetrics getInstance() {
		return instance;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}
}
