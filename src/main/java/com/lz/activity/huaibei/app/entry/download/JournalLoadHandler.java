/*
 * Applies a loaded page on the handler's Looper thread: it ends the refresh first, so the pull
 * ends even when the fetch failed and the list is null. It then advances loadedCount, sets
 * noMoreData when fewer than pageSize items came back, caches the list and refreshes the adapter.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class JournalLoadHandler extends Handler {
    final JournalGridTask host;

    JournalLoadHandler(final JournalGridTask host) {
        this.host = host;
    }

    public void handleMessage(Message msg) {
        host.pullToRefreshGrid.onRefreshComplete();
        List newList = (List) msg.obj;
        if(newList==null){
            return;
        }
        host.loadedCount+=newList.size();
        if(newList.size()<host.pageSize){//全部加载完毕
            host.noMoreData=true;
        }else{
            host.noMoreData=false;
        }
        host.items.addAll(newList);
        host.cache.getCache().put("XiangYangJournalList", host.items);
        host.adapter.addItems(host.items);
    }
}
