/*
 * Click handler that opens a video's picture in whatever app answers ACTION_VIEW, using an address
 * built from the configured image base URL and the video's image path.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lz.activity.huaibei.core.db.bean.VideoDetail;
import com.lz.activity.huaibei.net.http.AppConfig;

/**
 * Opens the video's picture full size in a viewer.
 */
class VideoDetailClickListener implements View.OnClickListener {

    final VideoDetailTask task;
    final VideoDetail video;

    VideoDetailClickListener(VideoDetailTask task, VideoDetail video) {
        this.task = task;
        this.video = video;
    }

    public void onClick(View view) {
        // The two parts are concatenated with no separator added, and the activity is started
        // through the task's context.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppConfig.getImageBaseUrl() + video.getImage()));
        task.context.startActivity(intent);
    }
}
