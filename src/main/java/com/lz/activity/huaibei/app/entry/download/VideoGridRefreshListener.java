package com.lz.activity.huaibei.app.entry.download;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;
import com.lz.activity.huaibei.core.image.ToastUtils;

// Listener of pull-to-refresh grid view
class VideoGridRefreshListener implements n {

    final VideoGridTask task;

    VideoGridRefreshListener(VideoGridTask task) {
        this.task = task;
    }

    /**
     * Pull from start is ignored; the mode is PULL_FROM_END only.
     */
    public void a(PullToRefreshBase refreshView) {

    }

    public void b(PullToRefreshBase refreshView) {
        if (task.endReached) {
            ToastUtils.show(task.context, "全部加载完毕");
            // Ends the refreshing indicator without starting a request.
            task.refreshView.j();
        } else {
            new Thread(task.loadMoreTask).start();
        }
    }

}
