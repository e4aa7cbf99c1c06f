package com.lz.activity.huaibei.app.entry.download;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.ZuixiangyangItemActivity;
import com.lz.activity.huaibei.core.db.bean.Video;

/**
 * Opens the detail screen of the video at a fixed adapter position.
 */
class VideoItemClickListener implements View.OnClickListener {

    final VideoGridAdapter adapter;
    final int position;

    VideoItemClickListener(VideoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.task.context, ZuixiangyangItemActivity.class);
        // position is captured when the listener is made, so a new listener must be set whenever
        // the cell is rebound or items changes.
        intent.putExtra("id", ((Video) adapter.items.get(position)).getId());
        // 2: video news, the same type the grid requests.
        intent.putExtra("vidiotype", 2);
        adapter.task.context.startActivity(intent);
    }
}
