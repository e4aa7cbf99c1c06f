/*
 * Looks in the detail page's content layout for the ImageView whose tag equals the loaded image's
 * URL and passes it, with the drawable, to scaleImageToScreen.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.image.ImageCallback;

/**
 * @fileName : ImageLoadedCallback.java
 * @description : 显示加载的 图片
 */

class ImageLoadedCallback implements ImageCallback {
    /** 商家详情页 */
    final AdvertisementDetailActivity activity;

    /**
     * 显示加载的 图片
     *
     * @param activity   商家详情页
     */
    ImageLoadedCallback(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        ImageView imageView = (ImageView) activity.contentLayout.findViewWithTag(imageUrl);
        // Nothing happens when loading gave no drawable or no view carries that tag.
        if (imageDrawable != null && imageView != null) {
            activity.scaleImageToScreen(imageView, imageDrawable);
        }
    }
}
