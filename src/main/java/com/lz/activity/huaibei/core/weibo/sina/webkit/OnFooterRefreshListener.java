/*
 * Callback PullToRefreshView calls when an upward pull at the list end is released far enough.
 */
package com.lz.activity.huaibei.core.weibo.sina.webkit;

/**
 * 上拉加载.
 */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
