/*
 * Handles pull-up on the journal grid: after a short last page it shows an end-of-list toast and
 * ends the refresh at once; otherwise it starts the host's loadTask on a new thread, and the load
 * handler ends the refresh later. Pull-down does nothing.
 */
package com.lz.activity.huaibei.app.entry.download;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.huaibei.core.image.ToastUtils;

class JournalRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final JournalGridTask host;

    JournalRefreshListener(final JournalGridTask host) {
        this.host = host;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {}

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (host.noMoreData) {
            ToastUtils.show(host.context, "全部加载完毕");
            host.pullToRefreshGrid.onRefreshComplete();
        } else {
            new Thread(host.loadTask).start();
        }
    }
}
