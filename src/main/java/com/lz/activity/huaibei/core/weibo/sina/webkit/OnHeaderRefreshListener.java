/*
 * Callback PullToRefreshView calls when a downward pull at the list top is released far enough.
 */
package com.lz.activity.huaibei.core.weibo.sina.webkit;

/**
 * 下拉刷新.
 */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
