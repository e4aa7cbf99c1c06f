/*
 * Runs on the looper of the thread that built the task and applies one page of loaded videos to
 * the grid, updating the task's paging state.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class VideoGridHandler extends Handler {

    final VideoGridTask task;

    VideoGridHandler(VideoGridTask task) {
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // The runnable sets obj from the response, which may lack the list.
        List videos = (List) msg.obj;

        task.refreshView.onRefreshComplete();
        if (videos == null) {
            return;
        }
        // For example, offset 20 plus a page of 7 gives offset 27, and because 7 is below the page
        // size of 20, the end is marked as reached.
        task.offset += videos.size();
        if (videos.size() < task.pageSize) {
            task.endReached = true;
        } else {
            task.endReached = false;
        }
        task.adService.getCache().put("ZuixiangyangMainList", task.videos);
        task.adapter.addItems(videos);

    }
}
