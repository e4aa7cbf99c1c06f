/*
 * Pull-to-refresh step for the weibo list. It passes the id of item 0, the newest status, as
 * since_id, with max_id 0, then ends the header refresh.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import com.lz.activity.huaibei.core.weibo.sina.logic.StatusesAdapter;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

class RefreshTask implements Runnable {
    final WeiboListFragment owner;

    RefreshTask(WeiboListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This sets autoLoad to false, while LoadOlderTask sets it to true before its load.
        owner.autoLoad = false;
        long since_id = ((Statuses) ((StatusesAdapter) owner.listView.getAdapter()).getItem(0)).getId();
        long max_id = 0;
        owner.loadStatuses(since_id, max_id, owner.page, owner.count);
        owner.refreshView.onHeaderRefreshComplete();
    }
}
