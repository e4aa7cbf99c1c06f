/*
 * Puts a loaded logo onto the ImageView under a ProductListItem that is tagged with the logo's
 * URL.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.DrawableLoadCallback;

class ProductImageCallback implements DrawableLoadCallback {
	final ProductListItem item;
	final ImageView imageView;

	ProductImageCallback(final ProductListItem item, ImageView imageView) {
		this.item = item;
		this.imageView = imageView;
	}

	@Override
	public void onDrawableLoaded(Drawable image, String url) {
		// On success the image goes to the view found under item by the URL tag. On failure the
		// loading logo is set straight on the ImageView held since construction, without the tag
		// lookup.
		ImageView iv = (ImageView)item.findViewWithTag(url);
		if (image != null) {
			if (iv != null) {
				iv.setBackgroundDrawable(image);
			}
		} else {
			imageView.setBackgroundResource(R.drawable.lz_image_loadinglogo);
		}
	}
}
