/*
 * Turns a pull-to-refresh on the search list into loading the next page of the stored keyword.
 * With no keyword, or while currentPage is still 1 (nothing loaded yet), it only stops the
 * spinner.
 */
package com.lz.activity.huaibei.app.entry;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ServiceSearchRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ServiceSearchActivity activity;

    ServiceSearchRefreshListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");// 设置加载中显示文字
        if (activity.keyword.length() > 0 && activity.currentPage > 1) {
            activity.search(activity.keyword);
        } else {
            activity.refreshView.onRefreshComplete();
        }
    }
}
