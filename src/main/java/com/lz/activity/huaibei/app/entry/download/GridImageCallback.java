/*
 * Takes a finished image load and applies it to the grid cell whose tag equals the loaded URL.
 * When no drawable arrives, that cell gets the loading logo as its background instead.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;

class GridImageCallback implements com.lz.activity.huaibei.core.image.ImageCallback {

    final JournalGridAdapter adapter;

    GridImageCallback(JournalGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void onImageLoaded(Drawable drawable, String url) {
        // Cells are found by tag, so a cell updates only if it was tagged with exactly this url; a
        // recycled or scrolled-off cell gives null and is skipped.
        ImageView imageView = (ImageView) adapter.host.grid
                .findViewWithTag(url);
        if (drawable == null && null != imageView) {
            imageView.setBackgroundResource(R.drawable.lz_image_loadinglogo);
        }
        if (drawable != null && null != imageView) {
            imageView.setBackgroundDrawable(drawable);
        }

        // The whole grid is refreshed after either outcome, even when no matching cell was found.
        adapter.notifyDataSetChanged();
    }

}
