/*
 * Fetches the next page of videos on a worker thread and posts the list, or null, to the task's
 * handler. The request uses the same four values as the first load, with the current offset as the
 * start. Each pull therefore asks for the items after those already shown.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.os.Message;

import com.lz.activity.huaibei.app.service.fetch.VideoListService;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class VideoGridLoadRunnable implements Runnable {

    final VideoGridTask task;

    VideoGridLoadRunnable(VideoGridTask task) {
        this.task = task;
    }

    @SuppressWarnings({"unchecked", "unused", "rawtypes"})
    public void run() {
        @SuppressWarnings({"unused"})
        Map data = null;

        List input = new ArrayList();
        input.add(String.valueOf(2));
        input.add(NetworkUtils.getFlashProductId(task.context));
        input.add(String.valueOf(task.offset));
        input.add(String.valueOf(task.pageSize));
        // A null response posts a null list, so the handler still receives a message and the
        // refresh indicator can stop spinning.
        data = (Map) VideoListService.getInstance().fetch(task.context, input);
        List videos = data == null ? null : (List) data.get("videos");

        // A message sent through the handler is processed on the handler's thread, where the grid
        // may be updated.
        Message message = new Message();
        message.obj = videos;
        task.handler.sendMessage(message);
    }
}
