package com.lz.activity.huaibei.app.entry.download;

import android.os.Message;

import com.lz.activity.huaibei.app.service.fetch.JournalListService;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class JournalLoadRunnable implements Runnable {
    final JournalGridTask host;

    JournalLoadRunnable(final JournalGridTask host) {
        this.host = host;
    }

    /**
     * Runs on a plain thread; loadedCount is the offset, e.g. after 16 items it asks for 8
     * starting at 16. A null result map is passed on as a null list.
     */
    public void run() {
        List args = new ArrayList();
        args.add(String.valueOf(2));
        args.add(NetworkUtils.getFlashProductId(host.context));
        args.add(String.valueOf(host.loadedCount));
        args.add(String.valueOf(host.pageSize));
        Map resultMap = (Map) JournalListService.getInstance().fetch(host.context, args);
        List list = resultMap == null ? null : (List) resultMap.get("journals");//组集合
        Message msg = new Message();
        // Hands the list to the handler, which updates the views on the main thread.
        msg.obj = list;
        host.handler.sendMessage(msg);
    }
}
