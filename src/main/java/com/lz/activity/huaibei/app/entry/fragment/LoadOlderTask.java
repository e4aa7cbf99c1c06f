/*
 * Load-more step for the weibo list. It passes the id of the last status in the adapter as max_id,
 * with since_id 0, then ends the footer refresh.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

class LoadOlderTask implements Runnable {
    final WeiboListFragment owner;

    LoadOlderTask(WeiboListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.autoLoad = true;
        // Needs at least one row, because getCount() - 1 indexes the last item.
        long max_id = ((Statuses) owner.listView.getAdapter().getItem(owner.listView.getAdapter().getCount() - 1)).getId();
        long since_id = 0;
        owner.loadStatuses(since_id, max_id, owner.page, owner.count);
        owner.refreshView.onFooterRefreshComplete();
    }
}
