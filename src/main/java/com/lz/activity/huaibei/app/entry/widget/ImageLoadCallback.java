package com.lz.activity.huaibei.app.entry.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.image.DrawableLoadCallback;

/**
 * Puts a loaded ad icon on the row it was requested for, if that row still carries its URL.
 */
class ImageLoadCallback implements DrawableLoadCallback {
	final ClassificationAdsListView listView;
	final ClassificationItemLayout layout;
	final ImageView imageView;

	ImageLoadCallback(ClassificationAdsListView listView, ClassificationItemLayout layout, ImageView imageView) {
		this.listView = listView;
		this.layout = layout;
		this.imageView = imageView;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		// The tag check skips loads that finish after the row was rebound to another URL; a null
		// drawable leaves the current background.
		if (drawable != null && url != null && url.equals(imageView.getTag())) {
			imageView.setBackgroundDrawable(drawable);
		}
	}
}
