/*
 * Receives the tapped result's row index together with the view's display mode.
 */
package com.lz.activity.huaibei.app.entry.widget;

/**
 * 检索结果点击回调.
 */
public interface SearchResultCallback {

	void onResultClick(int displayMode, int position);
}
