/*
 * Handles pull gestures on the video grid. Pulling down does nothing. Pulling up loads the next
 * page on a new thread, unless the last page was short; in that case it shows a toast and ends the
 * refresh at once.
 */
package com.lz.activity.huaibei.app.entry.download;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.huaibei.core.image.ToastUtils;

// Listener of pull-to-refresh grid view
class VideoGridRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final VideoGridTask task;

    VideoGridRefreshListener(VideoGridTask task) {
        this.task = task;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (task.endReached) {
            ToastUtils.show(task.context, "全部加载完毕");
            task.refreshView.onRefreshComplete();
        } else {
            new Thread(task.loadMoreTask).start();
        }
    }

}
