/*
 * Receives drawables from the image loader for the journal pager. A non-null drawable is scaled to
 * screen width and put into the pager's child at index 0, if there is one; in every case the
 * adapter is told its data changed, which with POSITION_NONE rebuilds the pages.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.image.ImageCallback;

class JournalImageCallback implements ImageCallback {
    final JournalPagerAdapter adapter;

    JournalImageCallback(final JournalPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Drawable cachedDrawable, String imagePath) {
        if(cachedDrawable == null){
            Log.d("hu", "111 ");
        }
        if (cachedDrawable != null){
            if (adapter.host.pager != null && adapter.host.pager.getChildAt(0) != null) {
                adapter.host.setScaledImage((ImageView) adapter.host.pager.getChildAt(0),cachedDrawable);
            }

            Log.d("hu", "222 ");
        }

        adapter.notifyDataSetChanged();
    }
}
