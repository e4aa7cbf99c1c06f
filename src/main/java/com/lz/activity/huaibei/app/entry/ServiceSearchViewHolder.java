/*
 * Caches a search row's title, summary and image views in the row's tag, so recycled rows skip
 * findViewById.
 */
package com.lz.activity.huaibei.app.entry;

import android.widget.ImageView;
import android.widget.TextView;

class ServiceSearchViewHolder {
    final ServiceSearchAdapter adapter;

    TextView title;
    TextView summary;
    ImageView image;

    ServiceSearchViewHolder(ServiceSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
