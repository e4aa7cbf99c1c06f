package com.lz.activity.huaibei.app.entry.download;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.core.image.ImageCallback;

/**
 * Redraws the video grid once a thumbnail has loaded; the next bind picks it from the cache.
 */
class VideoImageCallback implements ImageCallback {

    final VideoGridAdapter adapter;

    VideoImageCallback(VideoGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void onImageLoaded(Drawable drawable, String url) {
        // A failed load triggers no redraw, so the cell keeps whatever it already showed.
        if (drawable != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
