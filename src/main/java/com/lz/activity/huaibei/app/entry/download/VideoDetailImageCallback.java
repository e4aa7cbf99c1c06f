/*
 * Sets the loaded cover drawable on the detail task's image view once the asynchronous load
 * finishes. A null drawable or a missing view leaves the view unchanged.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.core.image.ImageCallback;

class VideoDetailImageCallback implements ImageCallback {

    final VideoDetailTask task;

    VideoDetailImageCallback(VideoDetailTask task) {
        this.task = task;
    }

    public void onImageLoaded(Drawable drawable, String url) {
        if (drawable == null && task.image != null) {
        }
        if (drawable != null && task.image != null) {
            task.image.setImageDrawable(drawable);
        }

    }
}
