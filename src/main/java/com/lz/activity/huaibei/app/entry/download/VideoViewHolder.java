package com.lz.activity.huaibei.app.entry.download;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a video grid cell's image and title views to avoid repeated lookups.
 */
class VideoViewHolder {
    /**
     * image and title stay null until the adapter fills them in.
     */
    ImageView image;
    TextView title;

    final VideoGridAdapter adapter;

    VideoViewHolder(VideoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
