/*
 * Holds the image and title views of one journal grid cell, together with its adapter.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.widget.ImageView;
import android.widget.TextView;

class JournalViewHolder {
    ImageView image;
    TextView title;

    final JournalGridAdapter adapter;

    JournalViewHolder(JournalGridAdapter adapter) {
        this.adapter = adapter;
    }
}
