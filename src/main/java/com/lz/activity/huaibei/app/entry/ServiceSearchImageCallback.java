/*
 * Puts an image downloaded for one search result row into that row's ImageView, reached through
 * the row's ServiceSearchViewHolder.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ImageCallback;

class ServiceSearchImageCallback implements ImageCallback {
    final ServiceSearchAdapter adapter;

    final ServiceSearchViewHolder holder;

    ServiceSearchImageCallback(ServiceSearchAdapter adapter,
                               ServiceSearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        Object tag = holder.image.getTag();
        // The view may have been recycled for another row since the request, so a result whose URL
        // differs from the current tag is discarded; a null tag lets it through.
        if (tag != null && !tag.equals(imageUrl)) {
            return;
        }
        if (imageDrawable != null) {
            holder.image.setImageDrawable(imageDrawable);
        } else {
            // A failed download falls back to the same placeholder that getView shows while
            // loading.
            holder.image.setImageResource(R.drawable.topic);
        }
    }
}
